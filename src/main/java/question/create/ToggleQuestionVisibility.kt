/*
 * Checkbox callback that sets offlineSupported to the inverse of the observed state, not the
 * passed flag, then reloads questions.
 */
package question.create

import androidx.compose.runtime.State
import question.viewmodel.KlassRoomQuestionViewModel

class ToggleQuestionVisibility(
    private val viewModel: KlassRoomQuestionViewModel,
    private val augmentedState: State<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.offlineSupported.value = !augmentedState.value
        viewModel.loadQuestion()
    }

}
