/*
 * Loads course tickets from the inventory API using an id fetched from the account API, and maps
 * each one to a course ticket.
 */
package app.course

import app.callback2.SuspendingCallback
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class CourseTicketRepositoryImpl(
    private val inventoryAPI : InventoryAPI,
    private val tokenProvider: RemoteAccountApi
) : SuspendingCallback {
    override suspend fun handle() : CourseTickets {
        val token = tokenProvider.fetchUserId()
        val items = inventoryAPI.getCourseTickets(token)
        // Response order is kept, and an empty response gives an empty result.
        return items.map {
            it.toCourseTicket()
        }
    }

}
