/*
 * Lists questions by delegating to the repository: a full fetch, a paged Flow for one page, or a
 * sync from a millisecond time.
 */
package app.question.service

import androidx.paging.PagingData
import app.board.api.ItemListApi
import app.repository.ApiService
import kotlinx.coroutines.flow.Flow
import question.Question

class QuestionQueryService(
    private val questionRepository: ApiService,
): ItemListApi {
    override suspend fun fetchAllItems() = questionRepository.provideScope()
    override suspend fun fetchItemPage(page: Int): Flow<PagingData<Question>> = questionRepository.loadOptions(page)
    /**
     * Every sync asks for a count of 10 and passes restart through unchanged.
     */
    override suspend fun syncItems(
        sinceMs: Long,
        restart: Boolean
    ) = questionRepository.fetchList(
        since = sinceMs,
        count = 10,
        restart = restart
    )
}
