package app.lecture

import app.ticket5.Ticket
import java.io.Serializable

/**
 * Reads return the tickets: readCache the shown ones, readRemote all, writeCache the recently played.
 */
interface LectureStore {
    suspend fun readRemote(): List<Ticket>
    suspend fun readCache(): List<Ticket>
    suspend fun writeCache(): List<Ticket>

    /** A store read from the inventory server. */
    interface Remote : LectureStore
}
