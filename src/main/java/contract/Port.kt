package contract

/**
 * Sends one text message (the feedback a user writes) on to where it is reported.
 */
interface Port {
    suspend fun send(url: String)
}
