/*
 * Deletes the one stored downloaded lesson with id key through the repository's DAO.
 */
package app.data.download

class DeleteByKeyCoroutine(
    private val repository: DownloadedLessonRepositoryImpl,
    private val key: String,
) {
    suspend fun invoke() {
        repository.downloadedLessonDAO.deleteById(key)
    }
}
