package ticket.model

/** A course ticket's card. */
typealias CourseTicketUiModel = app.ticket3.TicketCardUiModel
