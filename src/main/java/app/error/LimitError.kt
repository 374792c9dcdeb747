/*
 * Limit failures as AppException subtypes. The unknown-host and generic subtypes wrap a cause,
 * while EmptyLimitError passes the null default.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

@Suppress("UNUSED")
sealed class LimitError(cause: Exception? = null) : AppException(cause) {
    class UnknownHostLimitError(cause: UnknownHostException) :
        LimitError(cause)

    class EmptyLimitError : LimitError()
    class GenericLimitError(cause: Exception) : LimitError(cause)
}
