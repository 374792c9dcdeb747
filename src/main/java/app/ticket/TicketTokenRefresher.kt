/*
 * Swaps the provider's stored refresh token for a new access and refresh pair by posting it to the
 * tenant's refresh endpoint, authorised with a token from the account API. The account and tenant
 * lookups sit outside the try, so their failures surface as IllegalStateException. Request and
 * parse failures become OpenTicketDetail.
 */
package app.ticket

import app.klass.model.KlassTicketToken
import app.ticket.action.TicketNavigation
import org.json.JSONObject

/**
 * リフレッシュトークンを使って新しいチケットトークンを取得します。
 */
class TicketTokenRefresher(
    private val provider: TicketTokenProviderImpl
) {

    suspend fun updateTicketToken(): KlassTicketToken {
        val account = provider.accountDB.loadAll()
            ?: throw IllegalStateException("Account is not initialized")
        // The tenant is found by the account's tenantKey, and its baseUrl becomes the host of the
        // refresh URL.
        val tenant = provider.tenantDB.findById(account.tenantKey)
            ?: throw IllegalStateException("Tenant is not initialized")
        val apiToken = provider.tokenProvider.fetchUserId()
        val url =
            "https://${tenant.baseUrl}/rest/inventory/klass-room/token/refresh"
        try {
            val responseBody = provider.networkHelper.postWithAuthToken(
                url = url,
                authToken = apiToken,
                form = mapOf("refreshToken" to provider.ticketToken.refreshToken)
            ).body?.string() ?: throw IllegalStateException("Response body is null")
            val token = KlassTicketToken(
                accessToken = JSONObject(responseBody).getString("accessToken"),
                refreshToken = JSONObject(responseBody).getString("refreshToken"),
            )
            return token
        } catch (e: Exception) {
            // initCause keeps the original error for code that catches the navigation exception.
            throw TicketNavigation.OpenTicketDetail().initCause(e)
        }
    }
}
