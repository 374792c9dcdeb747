/*
 * Non-retryable no-op ticket action that can only be constructed inside this module.
 */
package app.ticket.action

import app.error4.AppException

class NoOpTicketAction internal constructor() : AppException() {
    override val isRetryable: Boolean = false
}
