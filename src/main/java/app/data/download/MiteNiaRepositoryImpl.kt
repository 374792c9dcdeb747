package app.data.download

import app.data.dao.SessionDao
import app.download4.DownloadedVideoLesson
import catalog.CatalogRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lesson2.DownloadState
import java.util.Date

/**
 * Most suspend members switch to the injected dispatcher before calling the DAO, so callers may
 * use them from any coroutine context.
 */
class MiteNiaRepositoryImpl(
    private val miteNiaDAO: SessionDao,
    private val dispatcher: CoroutineDispatcher
) : CatalogRepository {

    override fun findCourse(accountKey: String) = LessonListFlow(
        miteNiaDAO.observeById(accountKey)
    )

    override fun findLesson(key: String): LessonFlow = LessonFlow(
        miteNiaDAO.observeByUser(key)
    )

    override suspend fun deleteCourse(id: String) {
        withContext(dispatcher) {
            miteNiaDAO.delete(id)
        }
    }

    override suspend fun updateExpired(id: String, time: Date) {
        withContext(dispatcher) {
            miteNiaDAO.updateLastAccess(id, time)
        }
    }

    override suspend fun save(accountKey: String, downloadedVideoLesson: DownloadedVideoLesson) {
        withContext(dispatcher) {
            saveMiteNia(miteNiaDAO, downloadedVideoLesson, accountKey)
        }
    }

    override suspend fun getActive() = withContext(dispatcher) {
        miteNiaDAO.getAll()
    }

    /**
     * Unlike the other writes, this one has no dispatcher switch and runs in the caller's
     * coroutine context.
     */
    override suspend fun saveProgress(s: String, states: Map<String, Any>) {
        miteNiaDAO.updateMetadata(s, states)
    }

    /**
     * The DAO query takes a list of ids, and a one-element list limits the stream to this ticket.
     */
    override fun observeCourse(ticketKey: String) = LessonListByTicketFlow(
        miteNiaDAO.observeByIds(listOf(ticketKey))
    )

    override suspend fun update(
        lessonKey: String,
        lastKnownPosition: Long,
        downloadState: DownloadState,
        quality: String,
        download: Float
    ) {
        // This uses Dispatchers.IO rather than the injected dispatcher, so replacing the
        // dispatcher does not change where this call runs.
        withContext(Dispatchers.IO) {
            miteNiaDAO.updateProgress(
                lessonKey,
                lastKnownPosition,
                downloadState.toString(),
                quality,
                download
            )
        }
    }

    /**
     * The list goes to deleteAll unchanged, including when it is empty.
     */
    override suspend fun removeLessons(items: ArrayList<String>) {
        withContext(dispatcher) {
            miteNiaDAO.deleteAll(items)
        }
    }
}
