/*
 * Serves two inventory lookups through suspending string callbacks. Each first fetches an id from
 * the account API and sends it with the given key to the inventory API. It then converts the
 * response into a course ticket detail.
 */
package app.course

import app.callback2.SuspendingStringCallback
import app.galsano.CourseTicketDetail
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class CourseTicketDetailRepositoryImpl(
    private val inventoryAPI : InventoryAPI,
    private val tokenProvider : RemoteAccountApi
) : SuspendingStringCallback {

    override suspend fun handle(klassTicketKey: String): Pair<CourseTicketDetail, CourseTicketItemKeys> {
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.getCourseTicketByKlassTicketKey(klassTicketKey, token)
        // Pairs the converted detail with only the keys of the response items, in response order.
        // Every other item field is dropped.
        return Pair(response.detail.toCourseTicketDetail(), response.items.map {
            it.key
        })
    }

    /**
     * Unlike handle, this looks up by course ticket key and returns the detail alone, with no item
     * keys.
     */
    override suspend fun handleSuspend(courseTicketKey: String): CourseTicketDetail {
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.getCourseTicketDetail(courseTicketKey, token)
        return response.toCourseTicketDetail()
    }

}
