package app.remote3

import java.io.Serializable

interface RemoteRecordSource {
    /**
     * The result is nullable, so callers must handle a missing record.
     */
    suspend fun fetchRecord(courseId: Long, courseSlug: String): Serializable?
}
