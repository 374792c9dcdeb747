/*
 * Validation failures as AppException subtypes. The cause parameter has no default, so every
 * subtype must wrap an exception.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

@Suppress("UNUSED")
sealed class ValidationError(cause: Exception) : AppException(cause) {
    class UnknownHostValidationError(cause: UnknownHostException) :
        ValidationError(cause)

    class GenericValidationError(cause: Exception) : ValidationError(cause)
}
