/*
 * Drops the given image from a question or answer sheet state by matching its key, leaving other
 * state types untouched.
 */
package app.prilerio

import app.bottomsheet.model.AnswerBottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.media.MediaSource

class RemoveSelectedImage(
    private val viewModel: BaseQuestionSheetViewModel,
    private val image: MediaSource,
) {
    fun run() {
        viewModel.mutableUiState.apply {
            value = when (val newValue = value) {
                is QuestionSheetUiModel -> newValue.copy(
                    image = newValue.image.filter { it.key != image.key },
                )

                is AnswerBottomSheetUiModel -> newValue.copy(
                    image = newValue.image.filter { it.key != image.key },
                )

                else -> newValue
            }
        }
    }
}
