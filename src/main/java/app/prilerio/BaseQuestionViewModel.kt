/*
 * Keeps a paged list of questions in a StateFlow and expands or collapses one item at a time,
 * found by key. Each change maps over the PagingData and copies only the matching item. Expanding
 * marks the item's detail as loading, fetches the question detail in viewModelScope and turns it,
 * with its optional lesson timeline and answer, into a QuestionDetailUiModel. The
 * QuestionDetailException handler collapses the item named by the exception's key, clears its
 * loading flag and shows a network or generic snackbar. isEditable and forceRefresh are fixed at
 * construction and shape every detail built.
 */
package app.prilerio

import app.R
import app.board.api.CachedItemApi
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.question3.AnswerUiModel
import app.question3.QuestionDetailUiModel
import app.question3.QuestionUiModel
import app.util.formatDate
import question.error.QuestionDetailException
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.net.UnknownHostException

abstract class BaseQuestionViewModel(
    val isEditable: Boolean,
    val forceRefresh: Boolean,
    val getQuestionDetailUseCase: CachedItemApi
) : BaseViewModel() {

    /**
     * Starts empty, and each update wraps the previous PagingData in another lazy map, so items
     * are only transformed as they are collected.
     */
    val mutableUiState = MutableStateFlow(PagingData.empty<QuestionUiModel>())
    val uiState = mutableUiState.asStateFlow()

    @ExceptionHandlerMethod(QuestionDetailException::class)
    fun questionDetailExceptionHandler(throwable: QuestionDetailException) {
        val key = throwable.key
        mutableUiState.value = uiState.value.map {
            if (it.key == key) it.copy(isExpand = false, detail = it.detail.copyWithLoading(false)) else it
        }
        if (throwable.cause is UnknownHostException) {
            showMessage(getString(R.string.snackbar_network_error))
        } else {
            showMessage(getString(R.string.snackbar_unknown_error))
        }
    }

    fun onExpand(model: QuestionUiModel) {
        // The new flag is the inverse of the passed model's isExpand. Collapsing only updates that
        // flag and keeps any detail already loaded.
        val isExpand = !model.isExpand
        val key = model.key
        mutableUiState.value = uiState.value.map { if (it.key == key) it.copy(isExpand = isExpand) else it }
        if (isExpand) {
            mutableUiState.value = uiState.value.map {
                if (it.key == key) it.copy(detail = it.detail.copyWithLoading(true)) else it
            }
            viewModelScope.launch {
                val detail = getQuestionDetailUseCase(key)
                // When the detail has no lessonTimeline, the key, title, type and position all
                // become null.
                val timeline = detail.lessonTimeline
                val lessonKey = timeline?.key
                val lessonTitle = timeline?.title
                val lessonType = timeline?.lessonType
                val lessonPosition = timeline?.position
                val image = detail.images
                // With forceRefresh true the target is always shown; otherwise a timeline position
                // of 3 shows it and a missing position hides it.
                val isVisibleKlassTarget = if (forceRefresh) true else lessonPosition != null
                val answer = detail.answer
                val answerUiModel = if (answer != null) {
                    // A modified answer shows updatedAt as yyyy.MM.dd followed by a suffix, and
                    // any other answer shows createdAt in the same format.
                    val date = answer.run {
                        if (isModified) formatDate("yyyy.MM.dd", updatedAt) + " 수정"
                        else return@run formatDate("yyyy.MM.dd", createdAt)
                    }
                    AnswerUiModel(answer.key.toString(), answer.content, answer.images, answer.author, date)
                } else null
                val detailUiModel = QuestionDetailUiModel(
                    isVisibleKlassTitle = forceRefresh,
                    klassTitle = detail.klassTitle,
                    isVisibleKlassTarget = isVisibleKlassTarget,
                    key = lessonKey,
                    isLoading = false,
                    title = lessonTitle,
                    type = lessonType,
                    position = lessonPosition,
                    image = image,
                    answer = answerUiModel,
                    isEditable = isEditable
                )
                // The built detail already has isLoading false, and only the item with the
                // expanded key receives it.
                mutableUiState.value = uiState.value.map {
                    if (it.key == key) it.copy(detail = detailUiModel) else it
                }
                mutableUiState.value = uiState.value.map {
                    if (it.key == key) it.copy(detail = it.detail.copyWithLoading(false)) else it
                }
            }
        }
    }
}
