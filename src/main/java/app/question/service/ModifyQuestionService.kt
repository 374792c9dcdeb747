/*
 * Checks the title the same way question creation does, then submits the edited fields for an
 * existing item key. Unlike creation, it needs no account lookup.
 */
package app.question.service

import app.board.api.UpdateItemApi
import app.repository.ApiService
import lesson2.LessonType
import state2.RefreshingState
import state2.UiState

class ModifyQuestionService(
    private val questionRepository: ApiService,
): UpdateItemApi {
    override suspend fun updateItem(
        itemKey: String,
        title: String,
        contents: String?,
        isAnonymous: LessonType?,
        lessonKey: Long?,
        fileKeys: List<question.QuestionImage>
    ) {
        try {
            // An empty title gives ReadyState, a 4-character title gives ErrorState, and a
            // 5-character title passes.
            if (title.isEmpty()) throw UiState.ReadyState()
            // Title must be 5 to 10000 characters long.
            if (title.length !in 5..10000) throw UiState.ErrorState()
            questionRepository.submitItem(
                itemKey = itemKey,
                title = title,
                contents = contents,
                isAnonymous = isAnonymous,
                lessonKey = lessonKey,
                fileKeys = fileKeys
            )
        } catch (e: UiState.ReadyState) {
            // These are rebuilt as new instances, so the catch-all below never wraps validation
            // errors in RefreshingState.
            throw UiState.ReadyState()
        } catch (e: UiState.ErrorState) {
            throw UiState.ErrorState()
        } catch (e: Exception) {
            val i = RefreshingState()
            throw i.initCause(e)
        }
    }
}
