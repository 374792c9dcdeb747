package app.galvavik.bottomsheet

import androidx.compose.runtime.mutableStateOf

class BottomSheetStateHolder {
    /**
     * Starts Hidden; assigning value recomposes every reader of this state.
     */
    val state = mutableStateOf<BottomSheetState>(BottomSheetState.Hidden)

    /**
     * End of a drag on the sheet's handle: dragged down past 30 % of the sheet's height, the sheet is asked
     * to close (Shown reaches OnReceivedBottomSheetState); a shorter drag leaves the state as it is.
     */
    fun onDragEnd(dragOffset: Float, size: androidx.compose.ui.unit.IntSize) {
        if (size.height > 0 && dragOffset / size.height > 0.3f) {
            state.value = BottomSheetState.Shown
        }
    }

    val sheetState get() = state
}
