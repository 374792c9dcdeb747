/*
 * Supplies urgent announcements filtered by time window, tenant and local dismissal, and records
 * dismissals in local storage. If the tenant cannot be read, only announcements without a tenant
 * id pass the filter.
 */
package app.sollalin

import app.board.data.ItemRepository
import app.callback.ActionHandler
import announcement.UrgentAnnouncement
import domain.ticket.api.TicketLookup
import fault.FaultEvent
import tenant.logic.GetCurrentTenantLogic
import java.util.Date

class UrgentAnnouncementService(
    private val urgentAnnouncementRepository: ActionHandler,
    private val source: GetCurrentTenantLogic,
    private val localStorage: TicketLookup,
) : ItemRepository {


    override suspend fun getComments(): List<UrgentAnnouncement> {
        val tenant = try {
            source.getCurrentTenant()
        } catch (throwable: Exception) {
            null
        }
        return try {
            val comments = urgentAnnouncementRepository.handle()
            // Active now, meant for everyone or the current tenant, and not dismissed within its term
            comments
                .filter {
                    val now = Date(System.currentTimeMillis())
                    // Example: dismissed at 1000 with a term of 500, the announcement shows again
                    // once the clock passes 1500.
                    it.startAt.before(now) && it.endAt.after(now) &&
                            (it.tenantId == null || it.tenantId == tenant?.id) &&
                            (localStorage.fetchTicket("announcement_term_${it.key}") + it.term < System.currentTimeMillis())
                }
        } catch (throwable: Exception) {
            // Errors from loading or filtering are rethrown wrapped in a FaultEvent.
            throw FaultEvent().initCause(throwable)
        }
    }

    // Stores the dismissal time, hiding the announcement until its term has passed
    override suspend fun removeComment(key: String) {
        // The key must match the announcement_term_ prefix read in getComments.
        localStorage.fetchTicketPage(System.currentTimeMillis(), "announcement_term_$key")
    }
}
