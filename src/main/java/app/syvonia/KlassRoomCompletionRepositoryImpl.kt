package app.syvonia

import app.klass.model.CurriculumCompletion
import app.network.api.PageFetcher
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class KlassRoomCompletionRepositoryImpl(
    val inventoryAPI: InventoryAPI,
    val tokenProvider: RemoteAccountApi
) : PageFetcher {

    override suspend fun fetchPage(klassId: Long, ticketKey: String): CurriculumCompletion {
        // The user id is fetched on every call and passed as the request ticket.
        val token = tokenProvider.fetchUserId()
        return inventoryAPI.getCurriculumCompletion(klassId, ticketKey, token)
            .toDomain()
    }


}
