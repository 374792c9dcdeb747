/*
 * Fetches lesson detail for a course, vendor, token and username, typed only as Serializable.
 */
package app.sync.gateway

import java.io.Serializable

interface LessonDetailService {
    suspend fun fetchLessonDetail(
        courseId: Long,
        vendor: String,
        token: String,
        username: String
    ): Serializable
}
