/*
 * Submits a device's ticket query: it fetches the user id, sends the device id and status names to
 * InventoryAPI on the injected dispatcher, and maps each returned item to a domain KlassTicket.
 */
package ui

import model.KlassTicket
import app.galsano.TicketStatus
import app.lecture.TicketSubmitter
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class KlassTicketRepository(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
    private val dispatcher: CoroutineDispatcher,
) : TicketSubmitter {

    override suspend fun submit(
        deviceId: Long,
        statuses: List<TicketStatus>,
    ): List<KlassTicket> = withContext(dispatcher) {
        val uid = tokenProvider.fetchUserId()
        // Statuses travel as their enum names, so an empty list sends an empty list; the result
        // keeps the order of the response items.
        inventoryAPI.getKlassTickets(
            deviceId,
            statuses.map { it.name },
            uid
        ).map { it.toDomain() }
    }
}
