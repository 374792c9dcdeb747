/*
 * Writes a measured size's height into the holder's toolbarHeight state.
 */
package app.question

import androidx.compose.ui.unit.IntSize

class QuestionSlotSelected(private val viewModel: QuestionUiStateHolder) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        viewModel.toolbarHeight.intValue = size.height
    }
}
