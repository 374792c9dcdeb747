package catalog

import app.data.download.LessonFlow
import app.data.download.LessonListByTicketFlow
import app.data.download.LessonListFlow
import app.download4.DownloadedVideoLesson
import lesson2.DownloadState
import lesson2.LessonConfigurationKey
import java.util.Date

interface CatalogRepository {
    fun findCourse(accountKey: String): LessonListFlow
    fun findLesson(key: String): LessonFlow
    /**
     * Writes report only success or failure; data is read through the getters above.
     */
    suspend fun fetchCourses(key: String)
    suspend fun saveProgress(accountKey: String, downloadedVideoLesson: DownloadedVideoLesson)
    suspend fun removeItems(keys: List<String>)
    suspend fun count(): Int

    /**
     * Returns the downloaded lessons of the given klass ticket.
     *
     * @param ticketKey The klass ticket whose downloaded lessons to observe.
     * @return The lessons as an instance of LessonListByTicketFlow.
     */
    fun observeCourse(ticketKey: String): LessonListByTicketFlow

    suspend fun rateLesson(
        key: String,
        bytes: Long,
        downloadState: DownloadState,
        localPath: String,
        percentage: Float
    )

    suspend fun updateMetadata(key: String, configurations: Map<LessonConfigurationKey, Any?>)

    /**
     * Extends the download expiry of the lesson identified by `key` to `expiredAt`.
     *
     * @param key The unique identifier of the downloaded lesson.
     * @param expiredAt The new expiry to be set.
     */
    suspend fun updateDeadline(key: String, expiredAt: Date?)
}
