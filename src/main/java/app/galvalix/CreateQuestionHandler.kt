package app.galvalix

import app.galvavik.state.GalvaVikStateHolder
import app.galvavik.state.QuestionEvent

class CreateQuestionHandler(
    private val viewModel: GalvaVikStateHolder,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.sheetEvents.tryEmit(QuestionEvent.QUESTION_CREATED)
        // Selection is cleared after the event is emitted and before onComplete runs.
        viewModel.lastSelection.value = null
        onComplete.invoke()
    }
}
