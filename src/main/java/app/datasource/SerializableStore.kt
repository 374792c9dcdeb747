package app.datasource

import java.io.Serializable

interface SerializableStore {
    /**
     * Returns a non-null Serializable; callers must cast it to the concrete type they expect.
     */
    suspend fun load(userId: String): Serializable
}
