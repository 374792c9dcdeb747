/*
 * Two-state sheet visibility; Collapsed and Expanded are getters that return the same Hidden and
 * Shown objects.
 */
package app.galvavik.bottomsheet

sealed class BottomSheetState {
    object Hidden: BottomSheetState()
    object Shown: BottomSheetState()

    companion object {
        val Collapsed: BottomSheetState get() = Hidden
        val Expanded: BottomSheetState get() = Shown
    }
}
