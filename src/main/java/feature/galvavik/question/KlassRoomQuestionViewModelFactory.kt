package feature.galvavik.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.model.BottomSheetUiModel
import app.bottomsheet.model.QuestionSheetUiModel

class KlassRoomQuestionViewModelFactory(
    val creator: BottomSheetViewModelCreator,
    uiModel: QuestionSheetUiModel,
) : ViewModelProvider.Factory {
    /**
     * Stored as the supertype the creator takes.
     */
    private val uiModel: BottomSheetUiModel = uiModel

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Ignores modelClass; the cast to VM is unchecked.
        return creator.createViewModel(uiModel) as VM
    }

}
