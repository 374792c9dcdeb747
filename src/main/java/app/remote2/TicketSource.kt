package app.remote2

/**
 * Fetches one course session's tickets; validTickets is typed as a mutable ArrayList.
 */
internal interface TicketSource {
    suspend fun fetchTickets(
        courseKey: String,
        sessionKey: Int,
        label: String,
        validTickets: ArrayList<KlassTicket>
    ): Emitter
}
