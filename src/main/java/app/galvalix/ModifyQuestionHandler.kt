/*
 * Emits QUESTION_MODIFIED on the holder's sheet events, then runs the completion callback, leaving
 * the last selection untouched.
 */
package app.galvalix

import app.galvavik.state.KlassRoomStateHolder
import app.galvavik.state.QuestionEvent

class ModifyQuestionHandler(
    private val viewModel: KlassRoomStateHolder,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.sheetEvents.tryEmit(QuestionEvent.QUESTION_MODIFIED)
        onComplete.invoke()
    }
}
