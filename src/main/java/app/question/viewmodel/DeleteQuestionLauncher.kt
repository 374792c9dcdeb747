/*
 * Deletes a question by its key in the view model scope, then shows a confirmation message and
 * reloads the questions.
 */
package app.question.viewmodel

import app.question3.QuestionUiModel
import kotlinx.coroutines.launch

class DeleteQuestionLauncher(
    val viewModel: QuestionViewModel,
    val question: QuestionUiModel,

) {

    fun deleteQuestion() {
        viewModel.viewModelScope.launch {
            viewModel.launch(viewModel.viewModelScope, "deleteQuestion") {

                // The message and the reload run only if this call returns without throwing.
                viewModel.deleteQuestionUseCase.deleteItem(question.key)
                viewModel.showMessage("질문이 삭제 되었습니다.")
                viewModel.loadQuestion()
                
            }
        }
    }
}
