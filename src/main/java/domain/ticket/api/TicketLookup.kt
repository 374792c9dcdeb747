package domain.ticket.api

/**
 * A long value stored under a key: read (0 when none is stored), or written.
 */
interface TicketLookup {
    suspend fun fetchTicket(ticketKey: String): Long
    suspend fun fetchTicketPage(pageIndex: Long, ticketKey: String)
}
