package app.fetch2

/**
 * Suspending contract taking two strings and returning a single non-null string.
 */
interface StringPairFetcher {
    suspend fun downloadAttachmentFromKlassNotice(id: String, url: String): String

    /** Saves the file at [url] under [name] (the board attachment download). */
    suspend fun fetch(url: String, name: String): String = downloadAttachmentFromKlassNotice(url, name)
}
