/*
 * Network failures as AppException subtypes, split by whether the wrapped cause is an
 * UnknownHostException.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

sealed class NetworkError(cause: Exception) : AppException(cause) {
    class UnknownHostNetworkError(cause: UnknownHostException) :
        NetworkError(cause)
    class GenericNetworkError(cause: Exception) : NetworkError(cause)
}
