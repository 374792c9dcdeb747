package app.remote3

import java.io.Serializable

interface RemoteRecordSource {
    /**
     * Enters the klass room on a klass ticket; the result is the room's ticket token pair.
     */
    suspend fun fetchRecord(courseId: Long, courseSlug: String): app.klass.model.KlassTicketToken
}
