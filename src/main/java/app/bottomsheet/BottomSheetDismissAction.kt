/*
 * Closes the sheet by setting the shared state to null, then runs the data's optional onDismiss
 * callback.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState

class BottomSheetDismissAction(
    private val data: BottomSheetData,
    private val state: MutableState<BottomSheetData?>
) : () -> Unit {
    override fun invoke() {
        state.value = null
        data.onDismiss?.invoke()
    }
}
