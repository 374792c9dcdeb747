package app.course

/** The learner's course tickets, in the server's order. */
typealias CourseTickets = List<app.galsano.CourseTicketSummary>
