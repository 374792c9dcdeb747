/*
 * Returns the DAO's count of stored downloaded lessons, querying again on every invoke.
 */
package app.data.download

class GetSizeCoroutine(
    private val repository: DownloadedLessonRepositoryImpl,
) {
    suspend fun invoke(): Int {
        return repository.downloadedLessonDAO.count()
    }
}
