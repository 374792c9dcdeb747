/*
 * Turns every non-2xx response into a thrown exception. The request is first passed through
 * LocalServer.redirect and then sent. A body that parses into ErrorResponse with both code and
 * message becomes an ApiException carrying the HTTP status. Any other body becomes an
 * UnknownApiException carrying the raw body and status. For known refresh-token and ticket-token
 * codes, an error screen is shown through ErrorNavigator before the throw.
 */
package app.network.interceptor

import android.content.Context
import api.error.ApiException
import app.network.LocalServer
import api.error.UnknownApiException
import app.errorhandle.compose.GlobalError as ErrorType
import com.google.gson.Gson
import com.melroren.qube.data.network.retrofit.intercepter.model.ErrorResponse
import navigation.ErrorNavigator
import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor(
    private val context: Context,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(LocalServer.redirect(request))

        // Successful responses are returned untouched, with their bodies unread.
        if (response.isSuccessful) return response

        val httpCode = response.code
        // string() consumes the body, so it can't be read again from this response; a null body
        // throws with a fixed message instead.
        val rawBody = response.body?.string()
            ?: throw UnknownApiException("empty body unknown server error", httpCode)

        val errorResponse = try {
            Gson().fromJson(rawBody, ErrorResponse::class.java)
        } catch (e: Exception) {
            throw UnknownApiException(rawBody, httpCode)
        }

        // Gson returns null for an empty body and leaves absent fields null, so all three cases
        // are checked before an ApiException is built.
        if (errorResponse == null || errorResponse.code == null || errorResponse.message == null) {
            throw UnknownApiException(rawBody, httpCode)
        }

        val apiException = ApiException(
            code = errorResponse.code,
            message = errorResponse.message,
            errorBody = errorResponse.data,
            status = httpCode,
        )

        // Codes not listed here show no screen; the throw below runs in every case, so this method
        // never returns a failed response.
        when (apiException.code) {
            "account.refresh_token.not_found",
            "account.refresh_token.blocked",
            "account.refresh_token_group.blocked",
            "account.refresh_token.already_use",
            "account.refresh_token_group.not_found",
            -> {
                ErrorNavigator.show(
                    context,
                    ErrorType.REFRESH_AUTH_TOKEN_EXPIRED,
                )
            }

            "inventory.ticket_token.refresh.drop_out",
            "inventory.ticket_token.refresh.invalid",
            "inventory.ticket_token.refresh.already_used",
            "inventory.ticket_token.refresh.invalid_account",
            "inventory.ticket_token.refresh.expired",
            "inventory.ticket_token.refresh.blocked",
            "inventory.ticket_token.refresh.not_found",
            -> {
                ErrorNavigator.show(
                    context,
                    ErrorType.TICKET_TOKEN_REFRESH_EXPIRED,
                )
            }

            "inventory.ticket-token.redundant-access" -> {
                ErrorNavigator.show(
                    context,
                    ErrorType.TICKET_TOKEN_REDUNDANT_ACCESS,
                )
            }

        }

        throw apiException
    }
}
