package app.course

import app.callback2.SuspendingStringCallback
import app.galsano.GalsaNoDetail
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class GalsaNoDetailRepositoryImpl(
    private val inventoryAPI : InventoryAPI,
    private val tokenProvider : RemoteAccountApi
) : SuspendingStringCallback {

    /**
     * Looks up by klass ticket key and returns the detail plus the keys of its items, in response
     * order.
     */
    override suspend fun handle(klassTicketKey: String): Pair<GalsaNoDetail, GalsaNoItemKeys> {
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.getGalsaNoByKlassTicketKey(klassTicketKey, token)
        return Pair(response.detail.toGalsaNoDetail(), response.items.map {
            it.key
        })
    }

    /**
     * Looks up by course ticket key and returns only the detail.
     */
    override suspend fun handleSuspend(galsaNoKey: String): GalsaNoDetail {
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.getGalsaNoDetail(galsaNoKey, token)
        return response.toGalsaNoDetail()
    }

}
