/*
 * Groups API failures as AppException subtypes, each keeping the original exception as its cause.
 */
package app.error7

import api.error.ApiException
import app.error4.AppException
import java.net.UnknownHostException

sealed class ApiError(cause: Exception) : AppException(cause) {

    class UnknownHostError(cause: UnknownHostException) :
        ApiError(cause)

    class WrappedError(error: ApiException) : ApiError(error)

    class GenericError(exception: Exception) : ApiError(exception)
}
