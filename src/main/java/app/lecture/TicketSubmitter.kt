package app.lecture

internal interface TicketSubmitter {
    /**
     * Uses a callback; the Any return gives callers no type to rely on.
     */
    fun submit(
        ticketId: Long,
        contentIds: List<String>,
        callback: SubmitCallback
    ): Any
}
