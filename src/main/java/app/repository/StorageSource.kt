package app.repository

import java.io.Serializable

/**
 * Source of a [Serializable] value looked up by key.
 */
interface StorageSource {
    /**
     * Loads the value stored for [key].
     *
     * @param key The key to return a snapshot for
     * @return The snapshot
     */
    suspend fun loadSnapshot(key: String): Serializable?
}
