/*
 * Auth failures as AppException subtypes, one for UnknownHostException causes and one generic for
 * any other exception.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

sealed class AuthError(cause: Exception) : AppException(cause) {
    class UnknownHostAuthError(cause: UnknownHostException) :
        AuthError(cause)

    class GenericAuthError(cause: Exception) : AuthError(cause)
}
