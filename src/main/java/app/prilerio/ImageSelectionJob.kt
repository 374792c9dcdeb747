/*
 * Uploads the chosen media in parallel and puts the results at the front of the image list in a
 * question or answer sheet state. Each upload runs as a child of the caller's scope, and the state
 * is written only after every upload has finished.
 */
package app.prilerio

import app.bottomsheet.model.AnswerBottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel
import app.media.MediaSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ImageSelectionJob(
    private val viewModel: BaseQuestionSheetViewModel,
    private val selectedImages: List<MediaSource>,
) {
    suspend fun run(coroutineScope: CoroutineScope) {
        viewModel.apply {
            mutableUiState.apply {
                val newValue = value
                // Upload all selected images in parallel
                val newList = selectedImages.map {
                    // Results keep the order of selectedImages; if any upload fails, awaitAll
                    // throws and the state is left unchanged.
                    coroutineScope.async {
                        questionImageUploadUseCase.fetch(
                            uri = it.url,
                            path = it.contentType,
                        )
                    }
                }.awaitAll()

                // With two uploads and three stored images the list holds five, uploads first;
                // other state types pass through as they are.
                value = when (newValue) {
                    is QuestionSheetUiModel -> newValue.copy(
                        isImageUpLoading = true,
                        image = listOf(newList, mutableUiState.value.image).flatten()
                    )

                    is AnswerBottomSheetUiModel -> newValue.copy(
                        isImageUpLoading = true,
                        image = listOf(newList, mutableUiState.value.image).flatten()
                    )

                    else -> newValue
                }
            }
        }
    }
}
