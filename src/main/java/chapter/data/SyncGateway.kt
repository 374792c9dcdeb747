package chapter.data

/**
 * Every result is an untyped Any, so callers must cast it.
 */
interface SyncGateway {
    suspend fun fetch(scope: String): Any
    suspend fun upload(label: List<Any?>): Any
    suspend fun submit(
        token: String,
        folder: String,
        items: ArrayList<Any?>
    ): Any
}
