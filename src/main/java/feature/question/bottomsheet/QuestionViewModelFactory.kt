/*
 * Dagger implements this, passing uiModel as the assisted argument and injecting everything else.
 */
package feature.question.bottomsheet

import app.bottomsheet.model.BottomSheetUiModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface QuestionViewModelFactory {
    fun create(uiModel: BottomSheetUiModel): QuestionSheetViewModel
}
