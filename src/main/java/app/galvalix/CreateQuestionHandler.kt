/*
 * Emits QUESTION_CREATED on the holder's sheet events, clears the last selection, then runs the
 * completion callback, in that order.
 */
package app.galvalix

import app.galvavik.state.KlassRoomStateHolder
import app.galvavik.state.QuestionEvent

class CreateQuestionHandler(
    private val viewModel: KlassRoomStateHolder,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.sheetEvents.tryEmit(QuestionEvent.QUESTION_CREATED)
        viewModel.lastSelection.value = null
        onComplete.invoke()
    }
}
