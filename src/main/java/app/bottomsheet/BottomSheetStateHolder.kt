package app.bottomsheet

import androidx.compose.runtime.MutableState

/**
 * Holds the sheet currently requested; null means none is shown.
 */
class BottomSheetStateHolder(
    val state: MutableState<BottomSheetData?>
) : StateOwner
