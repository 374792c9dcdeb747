/*
 * Checks a question title, looks up the current account through imageUploader, and asks the
 * repository to create the question under that account's key. A failed title check surfaces as
 * UiState.ReadyState or UiState.ErrorState. Any other exception is wrapped in EmptyState, with the
 * original kept as its cause.
 */
package app.question.service

import app.account.GetAccountLogic
import app.board.api.CreateItemApi
import app.repository.ApiService
import lesson2.LessonType
import state2.EmptyState
import state2.UiState

internal class CreateQuestionService(
    private val questionRepository: ApiService,
    private val imageUploader: GetAccountLogic,
): CreateItemApi {
    override suspend fun createItem(
        categoryKey: Long,
        title: String,
        contents: String?,
        isAnonymous: LessonType?,
        lessonKey: Long?,
        fileKeys: List<question.QuestionImage>
    ) {
        try {
            // Emptiness is checked before length, so "" gives ReadyState, while "abc" (length 3)
            // fails the range check and gives ErrorState.
            if (title.isEmpty()) throw UiState.ReadyState()
            // Title must be 5 to 10000 characters long.
            if (title.length !in 5..10000) throw UiState.ErrorState()
            val myAccount = imageUploader.getAccount()
            questionRepository.createItem(
                accountKey = myAccount.key,
                categoryKey = categoryKey,
                title = title,
                contents = contents,
                isAnonymous = isAnonymous,
                lessonKey = lessonKey,
                fileKeys = fileKeys
            )
        } catch (e: UiState.ReadyState) {
            // Validation errors are thrown again as new instances, so the catch-all below never
            // wraps them in EmptyState.
            throw UiState.ReadyState()
        } catch (e: UiState.ErrorState) {
            throw UiState.ErrorState()
        } catch (e: Exception) {
            val i = EmptyState()
            throw i.initCause(e)
        }
    }
}
