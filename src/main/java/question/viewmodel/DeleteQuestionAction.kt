/*
 * Deletes one question in the view model's scope. The block then shows a confirmation message and
 * reloads questions, each step waiting for the one before.
 */
package question.viewmodel

import handler.launch
import kotlinx.coroutines.launch
import app.question3.QuestionUiModel

class DeleteQuestionAction(
    private val viewModel: KlassRoomQuestionViewModel,
    private val question: QuestionUiModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.scope.launch {
            viewModel.launch(viewModel.scope, tag = "deleteQuestion") {
                viewModel.deleteQuestionUseCase.deleteItem(question.key)
                viewModel.showMessage("질문이 삭제 되었습니다.")
                viewModel.getQuestion()
            }
        }
    }
}
