/*
 * Sealed fetch-failure type with unknown-host and generic cases, each passing its cause to
 * AppException.
 */
package app.error6

import app.error4.AppException
import java.net.UnknownHostException

sealed class FetchException(e: Exception) : AppException(e) {

    class UnknownHostException2(e: UnknownHostException) : FetchException(e)

    class GenericFetchException(e: Exception) : FetchException(e)
}
