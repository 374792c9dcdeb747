package app.remote2

internal interface ClassSource {
    /**
     * Suspends while creating tickets; the result comes back as an Emitter.
     */
    suspend fun createTickets(
        key: String,
        code: String,
        ticketTypes: ArrayList<KlassTicketType>
    ): Emitter
}
