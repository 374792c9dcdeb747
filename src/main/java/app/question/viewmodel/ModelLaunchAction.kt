/*
 * Gives a no-argument callback that, when invoked, launches DeleteQuestionLauncher's deletion of
 * the given model in the view model's scope.
 */
package app.question.viewmodel

import app.question3.QuestionUiModel
import kotlinx.coroutines.launch

class ModelLaunchAction (
    private val viewModel: QuestionViewModel,
    private val model: QuestionUiModel
): () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            DeleteQuestionLauncher(viewModel, model).deleteQuestion()
        }
    }
}
