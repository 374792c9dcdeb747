/*
 * Sends the list visibility of a mixed batch of tickets to the inventory API in a single request.
 * Klass tickets are keyed by ticket key, and package tickets by package key plus transaction key.
 * Each status is mapped to the string SHOW or HIDE. A Ticket that is neither subtype is dropped by
 * both filters.
 */
package app.repository.remote

import app.lecture.LectureSaver
import app.remote.api2.RemoteAccountApi
import app.ticket5.KlassTicket
import liststatus.ListStatus as KlassTicketListStatus
import app.ticket5.PackageTicket
import liststatus.ListStatus as PackageTicketListStatus
import app.ticket5.Ticket
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import com.melroren.qube.data.network.retrofit.api.inventory.request.TicketUpdateListStatusRequest

class TicketStatusRepositoryImpl(
    private val inventoryApi: InventoryAPI,
    private val tokenProvider: RemoteAccountApi
) : LectureSaver {
    override suspend fun saveLectures(tickets: List<Ticket>) {
        val klassTickets = tickets.filterIsInstance<KlassTicket>().map {
            TicketUpdateListStatusRequest.KlassTickets(
                it.ticketKey,
                when (it.listStatus) {
                    KlassTicketListStatus.SHOW -> "SHOW"
                    KlassTicketListStatus.HIDE -> "HIDE"
                }
            )
        }
        val packageTickets = tickets.filterIsInstance<PackageTicket>().map {
            TicketUpdateListStatusRequest.PackageTickets(
                it.packageKey,
                it.transactionKey,
                when (it.listStatus) {
                    PackageTicketListStatus.SHOW -> "SHOW"
                    PackageTicketListStatus.HIDE -> "HIDE"
                }
            )
        }

        // There is no early return, so an empty tickets list still sends a request with two empty
        // lists. The user id is fetched only after both lists are built.
        inventoryApi.updateKlassTicketListStatus(
            TicketUpdateListStatusRequest(
                klassTickets,
                packageTickets
            ),
            tokenProvider.fetchUserId()
        )
    }
}
