package app.course

/** The keys of a course ticket's curriculum items, in curriculum order. */
typealias CourseTicketItemKeys = List<String>
