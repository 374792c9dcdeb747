/*
 * Writes each reported offset into the given state, replacing the previous value.
 */
package app.galvalix

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class SheetOffsetUpdater(
    private val offsetState: MutableState<Offset>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        offsetState.value = offset
    }
}
