/*
 * Fetches one lesson's consumption detail for the sync layer. It obtains a value from the account
 * API, passes it with the lesson and account keys to the inventory API, and then maps the
 * response.
 */
package app.lesson

import app.mapper.toLessonConsumption
import app.remote.api2.RemoteAccountApi
import app.sync.gateway.LessonDetailService
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import java.io.Serializable

class LessonConsumptionFetcher(
    private val inventoryApi: InventoryAPI,
    private val tokenProvider: RemoteAccountApi
) : LessonDetailService {
    override suspend fun fetchLessonDetail(
        lessonId: Long,
        lessonKey: String,
        courseKey: String,
        accountKey: String
    ): Serializable {
        // Fetched anew on every call, before the inventory request.
        val token = tokenProvider.fetchUserId()
        val response = inventoryApi.getLessonConsumption(
            lessonKey,
            token,
            lessonId,
            courseKey,
            accountKey
        )
        return response.toLessonConsumption(courseKey, 0L, 0L)
    }
}
