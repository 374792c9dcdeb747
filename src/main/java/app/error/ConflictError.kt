/*
 * Conflict failures as AppException subtypes. The cause defaults to null, so the Empty and NoData
 * subtypes carry no cause while the other two wrap one.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

@Suppress("UNUSED")
sealed class ConflictError(cause: Exception? = null) : AppException(cause) {
    class UnknownHostConflictError(cause: UnknownHostException) :
        ConflictError(cause)

    class GenericConflictError(cause: Exception) : ConflictError(cause)
    class EmptyConflictError : ConflictError()
    class NoDataConflictError : ConflictError()
}
