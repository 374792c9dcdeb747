/*
 * Emits a Positive change on the view model's event stream.
 */
package app.prilerio

import app.change.ChangeType

class CloseSheetDialogJob(
    private val viewModel: BaseQuestionSheetViewModel,
) {
    suspend fun run() {
        viewModel.mutableEvents.emit(ChangeType.Positive)
    }
}
