/*
 * Obtains KlassTicket tokens from InventoryAPI: requestToken trades a device id for a one-time
 * token and refreshToken trades an access token for a download token, each first fetching the user
 * id. Both run on the caller's coroutine context.
 */
package ui

import app.klass.model.KlassTicketToken
import app.network.api.TokenService
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import kotlinx.coroutines.CoroutineDispatcher

class KlassTicketTokenRepository(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
    coroutineContext: CoroutineDispatcher,
) : TokenService {

    override suspend fun requestToken(deviceId: String): KlassTicketToken {
        val uid = tokenProvider.fetchUserId()
        val response = inventoryAPI.getKlassTicketTokenOneTimeToken(
            deviceId,
            uid
        )
        // Only the response's accessToken is kept; the second field is always the fixed text "not
        // supported".
        return KlassTicketToken(
            response.accessToken,
            "not supported"
        )
    }

    /**
     * The passed access token is sent together with the user id, and the new accessToken from the
     * response is wrapped the same way as in requestToken.
     */
    override suspend fun refreshToken(accessToken: String): KlassTicketToken {
        val uid = tokenProvider.fetchUserId()
        val response = inventoryAPI.getKlassTicketDownloadToken(
            accessToken,
            uid
        )
        return KlassTicketToken(
            response.accessToken,
            "not supported"
        )
    }
}
