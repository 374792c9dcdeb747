/*
 * Backs the catalog repository with a session DAO. Reads return flows that wrap the DAO's observe
 * queries, and the suspend calls forward to DAO writes or counts. Most suspend calls first switch
 * to the injected dispatcher. rateLesson uses Dispatchers.IO instead, and updateMetadata runs on
 * the caller's context. Values are turned into strings before storage: download state through
 * toString and configuration keys through their name. Saving a lesson is passed to
 * saveDownloadedLesson along with the account key.
 */
package app.data.download

import app.data.dao.SessionDao
import app.download4.DownloadedVideoLesson
import catalog.CatalogRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lesson2.DownloadState
import lesson2.LessonConfigurationKey
import java.util.Date

class DownloadedLessonRepositoryImpl(
    internal val downloadedLessonDAO: SessionDao,
    internal val dispatcher: CoroutineDispatcher
) : CatalogRepository {

    override fun findCourse(accountKey: String) = LessonListFlow(
        downloadedLessonDAO.observeById(accountKey)
    )

    override fun findLesson(key: String): LessonFlow = LessonFlow(
        downloadedLessonDAO.observeByUser(key)
    )

    /**
     * Only deletes the rows for id through the DAO; nothing is loaded or returned.
     */
    override suspend fun fetchCourses(id: String) {
        withContext(dispatcher) {
            downloadedLessonDAO.deleteById(id)
        }
    }

    override suspend fun updateDeadline(id: String, time: Date?) {
        withContext(dispatcher) {
            downloadedLessonDAO.updateLastAccess(id, time)
        }
    }

    override suspend fun saveProgress(accountKey: String, downloadedVideoLesson: DownloadedVideoLesson) {
        withContext(dispatcher) {
            saveDownloadedLesson(downloadedLessonDAO, downloadedVideoLesson, accountKey)
        }
    }

    override suspend fun count() = withContext(dispatcher) {
        downloadedLessonDAO.count()
    }

    override suspend fun updateMetadata(s: String, states: Map<LessonConfigurationKey, Any?>) {
        // Each key is replaced by its name; if two keys shared a name, mapKeys would keep the
        // later entry's value.
        downloadedLessonDAO.updateMetadata(s, states.mapKeys<LessonConfigurationKey, Any?, String?> { it.key.name })
    }

    /**
     * The single ticket key is wrapped in a one-element list so the by-ids query can observe it.
     */
    override fun observeCourse(ticketKey: String) = LessonListByTicketFlow(
        downloadedLessonDAO.observeByIds(listOf(ticketKey))
    )

    override suspend fun rateLesson(
        lessonKey: String,
        lastKnownPosition: Long,
        downloadState: DownloadState,
        quality: String,
        download: Float
    ) {
        withContext(Dispatchers.IO) {
            downloadedLessonDAO.updateProgress(
                lessonKey,
                lastKnownPosition,
                downloadState.toString(),
                quality,
                download
            )
        }
    }

    override suspend fun removeItems(items: List<String>) {
        withContext(dispatcher) {
            downloadedLessonDAO.deleteByIds(items)
        }
    }
}
