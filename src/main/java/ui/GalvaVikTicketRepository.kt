package ui

import app.klass.model.GalvaVikTicket
import app.network.api.CodeVerifier
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class GalvaVikTicketRepository(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
) : CodeVerifier {

    override suspend fun verifyCode(code: String): GalvaVikTicket {
        val uid = tokenProvider.fetchUserId()
        return inventoryAPI.getGalvaVikTicket(
            code,
            uid
        ).toDomain(code)
    }
}
