/*
 * Marks a download session finished. It first tells the file store that the session completed,
 * then records the Completed state at 100 percent through the catalog repository, using the given
 * timestamp and token.
 */
package app.download.usecase

import app.consumption2.DownloadConsumeLogic
import catalog.CatalogRepository
import lesson2.DownloadState

class DownloadCompletedUseCase(
    private val lessonFileStore: DownloadConsumeLogic,
    private val downloadedLessonRepository: CatalogRepository
) {
    suspend operator fun invoke(
        timestamp: Long,
        sessionId: String,
        authToken: String
    ) {
        // An exception from the file store is only printed, so the state update below still runs
        // even when this step fails.
        try {
            lessonFileStore.completed(sessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        //  更新下载状态
        downloadedLessonRepository.rateLesson(
            sessionId,
            timestamp,
            DownloadState.Completed,
            authToken,
            100f
        )
    }
}
