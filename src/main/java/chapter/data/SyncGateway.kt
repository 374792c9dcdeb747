package chapter.data

import app.chapter.Chapter

/**
 * The chapters of a klass ticket kept on the device, each with the keys of its lessons in order.
 */
interface SyncGateway {
    suspend fun fetch(scope: String): List<String>
    suspend fun upload(label: List<Chapter>)
    suspend fun submit(
        token: String,
        folder: String,
        items: List<String>
    )
}
