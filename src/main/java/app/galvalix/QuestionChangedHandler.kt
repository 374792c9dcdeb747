package app.galvalix

import app.bottomsheet.model.PrileRioUiModel
import app.galvavik.state.KlassRoomStateHolder

class QuestionChangedHandler(
    private val viewModel: KlassRoomStateHolder,
    private val onComplete: () -> Unit
) : (PrileRioUiModel) -> Unit {
    override fun invoke(it: PrileRioUiModel) {
        // Stored before onComplete runs, so completion code sees the new selection.
        viewModel.lastSelection.value = it
        onComplete.invoke()
    }
}
