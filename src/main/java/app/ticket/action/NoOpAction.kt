/*
 * No-op action type, an AppException with no members of its own.
 */
package app.ticket.action

import app.error4.AppException

class NoOpAction : AppException()
