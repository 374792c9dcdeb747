/*
 * Click handler, callable as a function, that deletes the question's answer, then shows a
 * confirmation message and reloads the question through the view model.
 */
package app.question.viewmodel

import app.question3.QuestionUiModel
import kotlinx.coroutines.launch

class DeleteQuestionClick(
    val viewModel: QuestionViewModel,
    val question: QuestionUiModel,

    ) : () -> Unit {

    override fun invoke(): Unit {
        // Without an answer key there is nothing to delete, so no coroutine is started.
        val answerKey = question.detail.answer?.key ?: return


        viewModel.viewModelScope.launch {
            viewModel.launch(viewModel.viewModelScope, "deleteAnswer") {
                viewModel.deleteAnswerUseCase.fetchLecture(answerKey)
                viewModel.showMessage("답변을 삭제했어요.")
                viewModel.loadQuestion()
            }
        }
    }
}
