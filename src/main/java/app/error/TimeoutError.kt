/*
 * Timeout failures as AppException subtypes, split by whether the wrapped cause is an
 * UnknownHostException.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

sealed class TimeoutError(cause: Exception) : AppException(cause) {
    class UnknownHostTimeoutError(cause: UnknownHostException) :
        TimeoutError(cause)
    class GenericTimeoutError(cause: Exception) : TimeoutError(cause)
}
