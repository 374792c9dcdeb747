/*
 * Server failures as AppException subtypes, split by whether the wrapped cause is an
 * UnknownHostException.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

sealed class ServerError(cause: Exception) : AppException(cause) {
    class UnknownHostServerError(cause: UnknownHostException) :
        ServerError(cause)

    class GenericServerError(cause: Exception) : ServerError(cause)
}
