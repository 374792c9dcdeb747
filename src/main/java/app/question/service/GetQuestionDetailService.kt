/*
 * Loads the stored snapshot for an item key and casts it to QuestionDetail. A load error or a
 * failed cast is wrapped in ClosedState, which carries the key.
 */
package app.question.service

import app.board.api.CachedItemApi
import app.repository.StorageSource
import question.QuestionDetail
import state2.ClosedState

class GetQuestionDetailService(
    private val questionDetailRepository: StorageSource
): CachedItemApi {
    override suspend fun fetchCachedItem(itemKey: String): QuestionDetail {
        try {
            return questionDetailRepository.loadSnapshot(itemKey) as QuestionDetail
        } catch (e: Exception) {
            val i = ClosedState(itemKey)
            throw i.initCause(e)
        }
    }
}
