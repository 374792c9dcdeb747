/*
 * Writes a lesson for a room and key while suspending, and gives each room's
 * DownloadPermissionState.
 */
package app.remote

import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

interface RemoteCommentWriter {
    suspend fun writeComment(room: OnlineKlassRoom, lessonKey: String, comment: Lesson)
    fun writerFor(room: OnlineKlassRoom): DownloadPermissionState
}
