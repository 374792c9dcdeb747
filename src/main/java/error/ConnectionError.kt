/*
 * Sealed set of connection failures, each wrapping its causing exception.
 */
package error

import app.error4.AppException
import java.net.UnknownHostException

sealed class ConnectionError(cause: Exception) : AppException(cause) {

    /**
     * Accepts only an UnknownHostException as its cause.
     */
    class HostUnreachableError(cause: UnknownHostException) :
        ConnectionError(cause)

    class GenericConnectionError(cause: Exception) :
        ConnectionError(cause)
}
