/*
 * Sealed ticket navigation targets; the shared override makes every target non-retryable.
 */
package app.ticket.action

import app.error4.AppException

sealed class TicketNavigation : AppException() {
    override val isRetryable: Boolean = false

    class OpenTicketList() : TicketNavigation()
    class OpenTicketDetail() : TicketNavigation()
}
