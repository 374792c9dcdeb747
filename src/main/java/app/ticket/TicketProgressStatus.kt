package app.ticket

/** How far a klass ticket's lessons are done, from its progress rate. */
enum class TicketProgressStatus {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
}

typealias TicketStatus = app.galsano.TicketStatus
