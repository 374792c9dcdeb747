/*
 * Turns a curriculum key into course curriculum items. It fetches an id from the account API,
 * sends the id and key to the inventory API, and maps each returned item.
 */
package app.course

import app.callback2.StringCallback
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class CourseCurriculumRepositoryImpl(
    private val inventoryAPI : InventoryAPI,
    private val tokenProvider : RemoteAccountApi
) : StringCallback {

    override suspend fun handle(key: String): CourseCurriculumItems {
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.getCourseTicketCurriculum(key, token)
        // Response order is kept, and an empty item list gives an empty result.
        return response.items.map {
            it.toCourseCurriculumItem()
        }
    }

}
