package app.galsano

/**
 * Status of a klass, package or course ticket, by the names the server sends; a name the app does not know is read
 * as UNKNOWN by the callers.
 */
enum class TicketStatus {
    ACTIVE,
    AVAILABLE,
    SCHEDULED,
    EXPIRED,
    END_OF_TERM,
    TERMINATED,
    DROP_OUT,
    COMPLETE,
    CANCELED,
    REFUND,
    REFUNDING,
    REFUNDED,
    UNKNOWN,
}
