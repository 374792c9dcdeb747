/*
 * Records the received sheet model as the holder's last selection before the completion callback
 * runs, so the callback can read it.
 */
package app.galvalix

import app.bottomsheet.model.QuestionSheetUiModel
import app.galvavik.state.KlassRoomStateHolder

class QuestionChangedHandler(
    private val viewModel: KlassRoomStateHolder,
    private val onComplete: () -> Unit
) : (QuestionSheetUiModel) -> Unit {
    override fun invoke(it: QuestionSheetUiModel) {
        viewModel.lastSelection.value = it
        onComplete.invoke()
    }
}
