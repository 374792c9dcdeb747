package app.lecture

import app.galsano.TicketStatus
import app.ticket5.KlassTicket

interface TicketSubmitter {
    /**
     * The learner's tickets of one klass whose status is one of the given ones.
     */
    suspend fun submit(
        ticketId: Long,
        statuses: List<TicketStatus>,
    ): List<KlassTicket>
}
