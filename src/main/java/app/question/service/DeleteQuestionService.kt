/*
 * Deletes a question by passing its key to the repository's updateItem. Any exception is thrown
 * again, wrapped in LoadingState as its cause.
 */
package app.question.service

import app.board.api.DeleteItemApi
import app.repository.ApiService
import state2.LoadingState

class DeleteQuestionService(
    private val questionRepository: ApiService
): DeleteItemApi {
    override suspend fun deleteItem(itemKey: String) {
        try {
            questionRepository.updateItem(itemKey)
        } catch (e: Exception) {
            val i = LoadingState()
            throw i.initCause(e)
        }
    }
}
