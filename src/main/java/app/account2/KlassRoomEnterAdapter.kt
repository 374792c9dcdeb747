package app.account2

import app.remote.api2.RemoteAccountApi
import app.remote3.RemoteRecordSource
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.network.retrofit.api.inventory.request.KlassTicketSetActiveRequest
import java.io.Serializable

internal class KlassRoomEnterAdapter(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
) : RemoteRecordSource {
    /**
     * Wraps lica in the request body and returns the response's ticket token, mapped to its domain
     * form.
     */
    override suspend fun fetchRecord(
        klassResourceId: Long,
        lica: String,
    ): app.klass.model.KlassTicketToken {
        val klassTicketSetActiveRequest = KlassTicketSetActiveRequest(lica)
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.klassTicketSetActive(klassResourceId, klassTicketSetActiveRequest, token)
        return response.ticketToken.toDomain()
    }
}
