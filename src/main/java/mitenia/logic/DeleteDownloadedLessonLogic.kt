/*
 * Removes a downloaded video lesson by looking it up by key and starting DownloadMasterService in
 * the foreground with a remove action. Lessons that are missing or not a DownloadedVideoLesson are
 * skipped silently. The batch method runs one removal per key concurrently on the IO dispatcher.
 */
package mitenia.logic

import android.content.Intent
import app.download.DownloadStarter
import app.download4.DownloadedVideoLesson
import app.media2.PlayerType
import catalog.CatalogRepository
import com.melroren.qube.player.download.master.DownloadMasterService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class DeleteDownloadedLessonLogic(
    private val downloadedLessonRepository: CatalogRepository,
    contextHolder: DownloadStarter,
) {
    private val contextHolder: DownloadStarter = contextHolder

    suspend fun deleteDownloadedLesson(key: String) {
        // Only the first emission of the lesson flow is read, and a missing lesson ends the call
        // without error.
        val lesson = downloadedLessonRepository.findLesson(key).firstOrNull() ?: return
        if (lesson !is DownloadedVideoLesson) return
        downloadedLessonRepository.fetchCourses(key)

        val downloadStarter = contextHolder
        val ticketLessonId = lesson.ticketLessonId

        // Maps the lesson's player to the player the download service uses
        val player = when (lesson.player.ordinal) {
            // The mapping depends on the enum's declaration order: ordinal 0 gives ExoPlayer,
            // ordinal 1 gives StarPlayer, and any other ordinal throws before the intent is sent.
            0 -> PlayerType.ExoPlayer
            1 -> PlayerType.StarPlayer
            else -> throw RuntimeException("Unsupported player")
        }

        val context = downloadStarter.context

        Intent(context, DownloadMasterService::class.java).apply {
            action = "ACTION_REMOVE_DOWNLOAD"
            putExtra("EXTRA_DOWNLOAD_KEY", ticketLessonId)
            putExtra("EXTRA_DOWNLOAD_PLAYER", player)
        }.also { intent -> context.startForegroundService(intent) }
    }

    suspend fun deleteDownloadedLessons(keys: List<String>) {
        // withContext returns only after every child coroutine finishes, so a throw in any single
        // deletion fails the whole batch.
        withContext(Dispatchers.IO) {
            keys.map { async { deleteDownloadedLesson(it) } }
        }.awaitAll()
    }
}
