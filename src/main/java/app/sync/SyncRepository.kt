/*
 * Suspending calls to save a key, save key-value entries, and upload with a string result.
 */
package app.sync

interface SyncRepository {
    suspend fun saveKey(key: String)
    suspend fun saveEntry(key: String, value: String)
    suspend fun upload(): String
}
