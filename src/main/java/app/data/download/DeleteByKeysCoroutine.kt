/*
 * Passes the whole keys list to the DAO's deleteByIds in a single call.
 */
package app.data.download

class DeleteByKeysCoroutine(
    private val repository: DownloadedLessonRepositoryImpl,
    private val keys: List<String>,
) {
    suspend fun invoke() {
        repository.downloadedLessonDAO.deleteByIds(keys)
    }
}
