package app.question.viewmodel

import app.board.api.ItemListApi
import app.question3.QuestionUiModel
import app.ui.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import mapper.toUiModel
import question.Question

// The question list's launchers name the view model's list source and list state in their own words.

internal val QuestionViewModel.itemListApi: ItemListApi get() = getQuestionUseCase

/** The question list the screen shows (the view model's ui state). */
internal val QuestionViewModel.questionPagingData get() = mutableUiState

internal fun BaseViewModel.launch(scope: CoroutineScope, tag: String, block: suspend CoroutineScope.() -> Unit) =
    launchOnViewModelScope(scope, tag, block)

/** A question card of the list ([mapper.toUiModel]). */
internal fun mapQuestion(question: Question, questionId: Int?): QuestionUiModel = question.toUiModel(questionId)
