package app.data.download

class GetSizeCoroutine(
    private val repository: MiteNiaRepositoryImpl,
) {
    /**
     * Returns the row count reported by the downloaded lesson DAO.
     */
    suspend fun invoke(): Int {
        return repository.miteNiaDAO.count()
    }
}
