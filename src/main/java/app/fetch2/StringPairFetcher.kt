package app.fetch2

/**
 * Suspending contract taking two strings and returning a single non-null string.
 */
interface StringPairFetcher {
    suspend fun fetch(firstArg: String, secondArg: String): String
}
