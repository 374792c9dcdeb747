package app.download.usecase

import app.klass.model.OnlineGalvaVik
import lesson2.Lesson

interface DownloadSessionResolver {
    suspend fun resolveSession(lesson: OnlineGalvaVik): DownloadWarning
    suspend fun updateStatus(
        galvaVik: OnlineGalvaVik,
        lesson: Lesson
    )
}
