package app.download.usecase

import app.klass.model.OnlineGalvaVik
import lesson2.Lesson as LessonStatus

interface DownloadSessionResolver {
    /**
     * Only an Enum is promised here. The concrete enum type is not fixed.
     */
    suspend fun resolveSession(lesson: OnlineGalvaVik): Enum<*>
    suspend fun updateStatus(
        authToken: OnlineGalvaVik,
        downloadLesson: LessonStatus
    )
}
