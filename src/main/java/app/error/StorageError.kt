/*
 * Storage failures as AppException subtypes. The cause defaults to null, so the Empty and NoData
 * subtypes carry no cause while the other two wrap one.
 */
package app.error

import app.error4.AppException
import java.net.UnknownHostException

@Suppress("UNUSED")
sealed class StorageError(cause: Exception? = null) : AppException(cause) {
    class UnknownHostStorageError(cause: UnknownHostException) :
        StorageError(cause)

    class GenericStorageError(cause: Exception) : StorageError(cause)
    class EmptyStorageError : StorageError()
    class NoDataStorageError : StorageError()
}
