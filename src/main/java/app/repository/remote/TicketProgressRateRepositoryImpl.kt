package app.repository.remote

import app.lecture.LectureDetailSource
import app.remote.api2.RemoteAccountApi
import app.ticket5.TicketProgressRate
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class TicketProgressRateRepositoryImpl(
    private val inventoryApi: InventoryAPI,
    private val tokenProvider: RemoteAccountApi
) : LectureDetailSource {
    override suspend fun fetchDetail(level: Int, ticketKey: String): TicketProgressRate {
        // The user id has to be resolved before the call, since getProgress takes it as its third
        // argument.
        val userId = tokenProvider.fetchUserId()

        return inventoryApi.getProgress(level, ticketKey, userId).toDomain()
    }
}
