/*
 * A result handler that ignores every sheet model it receives.
 */
package app.galvalix

import app.bottomsheet.model.QuestionSheetUiModel

object NoOpResultHandler : (QuestionSheetUiModel) -> Unit {
    override fun invoke(it: QuestionSheetUiModel) {
    }
}
