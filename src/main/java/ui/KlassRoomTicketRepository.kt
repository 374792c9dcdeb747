package ui

import app.klass.model.KlassRoomTicket
import app.network.api.CodeVerifier
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class KlassRoomTicketRepository(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
) : CodeVerifier {

    override suspend fun verifyCode(code: String): KlassRoomTicket {
        val uid = tokenProvider.fetchUserId()
        return inventoryAPI.getKlassRoomTicket(
            code,
            uid
        ).toDomain(code)
    }
}
