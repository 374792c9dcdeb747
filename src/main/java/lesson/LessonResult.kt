/*
 * Outcome of loading a downloaded lesson: Loading, Success with its offline klass room and
 * download item, or an Error message.
 */
package lesson

import app.download4.DownloadItem
import app.klass.model.OfflineKlassRoom

sealed class LessonResult {
    object Loading : LessonResult()
    data class Success(
        val offlineKlassRoom: OfflineKlassRoom,
        val downloadedLesson: DownloadItem
    ) : LessonResult()

    data class Error(val error: String = "Downloaded lesson not found") : LessonResult()

}
