package app.lecture

import app.ticket5.Ticket
import java.io.Serializable

/**
 * Reads return Serializable, so callers must cast to the concrete type.
 */
interface LectureStore {
    suspend fun readRemote(): Serializable
    suspend fun readCache(): Serializable
    suspend fun writeCache(): List<Ticket>
}
