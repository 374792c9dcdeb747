package domain.ticket.api

/**
 * Both fetches return an untyped result, so callers must check its type.
 */
interface TicketLookup {
    suspend fun fetchTicket(ticketKey: String): Any?
    suspend fun fetchTicketPage(pageIndex: Long, ticketKey: String): Any?
}
