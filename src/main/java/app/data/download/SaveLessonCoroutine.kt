/*
 * Stores a completed download under key on the repository's dispatcher. Any DownloadItem that is
 * not a DownloadedVideoLesson is ignored without error.
 */
package app.data.download

import app.download4.DownloadItem
import app.download4.DownloadedVideoLesson
import kotlinx.coroutines.withContext

class SaveLessonCoroutine(
    private val lesson: DownloadItem,
    private val repository: DownloadedLessonRepositoryImpl,
    private val key: String,
) {
    suspend fun invoke() {
        // Only video lessons are stored
        if (lesson is DownloadedVideoLesson) {
            // The DAO write runs on repository.dispatcher, and invoke suspends until the write
            // finishes; the is-check smart-casts lesson for the call.
            withContext(repository.dispatcher) {
                saveDownloadedLesson(repository.downloadedLessonDAO, lesson, key)
            }
        }
    }
}
