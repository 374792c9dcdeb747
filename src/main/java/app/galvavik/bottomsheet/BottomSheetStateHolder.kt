package app.galvavik.bottomsheet

import androidx.compose.runtime.mutableStateOf

class BottomSheetStateHolder {
    /**
     * Starts Hidden; assigning value recomposes every reader of this state.
     */
    val state = mutableStateOf<BottomSheetState>(BottomSheetState.Hidden)

    val sheetState get() = state
}
