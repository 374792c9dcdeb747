/*
 * Handles a failed download by notifying the file store and then refetching courses with the same
 * token. An exception from the first call skips the refetch.
 */
package app.download.usecase

import app.consumption2.DownloadConsumeLogic
import catalog.CatalogRepository

class DownloadFailureUseCase(
    private val lessonFileStore: DownloadConsumeLogic,
    private val downloadedLessonRepository: CatalogRepository
) {
    suspend operator fun invoke(
        authToken: String,
        sessionId: String
    ) {
        lessonFileStore.failure(authToken, sessionId)
        downloadedLessonRepository.fetchCourses(authToken)
    }
}
