/*
 * Uploads one picked image and emits the resulting URL on the view model's mutableEvents.
 */
package app.board.editor

import com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel
import kotlin.coroutines.cancellation.CancellationException

class BoardItemImageUploadCoroutine(
    val viewModel: BoardItemContentEditorViewModel,
    val imageUrl: String,
    val contentType: String
) {

    suspend fun execute() {
        try {
            val media = viewModel.imageUploadUseCase.fetch(imageUrl, contentType)
            viewModel.mutableEvents.emit(media.url)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the launching scope can stop the upload. Any other
            // failure emits nothing.
            throw e
        } catch (_: Exception) {
            // Upload failures are ignored
        }
    }
}
