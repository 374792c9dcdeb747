package app.bottomsheet

import androidx.compose.runtime.MutableState

/**
 * Holds the sheet currently requested; null means none is shown.
 */
class BottomSheetStateHolder(
    val state: MutableState<BottomSheetData?>
) : StateOwner {
    // Replaces any sheet already shown; only the latest data is kept.
    override fun show(data: BottomSheetData) {
        state.value = data
    }
}
