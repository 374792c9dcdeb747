package app.remote

import app.klass.model.OnlineGalvaVik
import lesson2.Lesson

interface RemoteCommentWriter {
    /**
     * Only writeComment suspends; writerFor returns a DownloadPermissionState synchronously.
     */
    suspend fun writeComment(room: OnlineGalvaVik, lessonKey: String, comment: Lesson)
    fun writerFor(room: OnlineGalvaVik): DownloadPermissionState
}
