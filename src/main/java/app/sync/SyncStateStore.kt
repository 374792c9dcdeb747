/*
 * Sync state access: reads a nullable token, clears, checks readiness, resumes or syncs, and
 * reports status and a label.
 */
package app.sync

interface SyncStateStore {
    suspend fun readToken(): String?
    fun clear()

    suspend fun checkReady(): Boolean
    fun resume()
    fun sync()

    fun isSynced(): Boolean
    fun isPaused(): Boolean
    fun isEnabled(): Boolean
    fun getLabel(): String
}
