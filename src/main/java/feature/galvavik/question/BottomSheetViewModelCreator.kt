package feature.galvavik.question

import app.bottomsheet.model.BottomSheetUiModel

interface BottomSheetViewModelCreator {
    /**
     * Builds the galvavik question sheet view model from a sheet UI model.
     */
    fun createViewModel(uiModel: BottomSheetUiModel): KlassRoomQuestionSheetViewModel
}
