package app.lazyitems

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

// Stores the measured height of the toolbar area
internal class ScrollIndexUpdater(private val indexState: MutableState<Int>) : (IntSize) -> Unit {
    /**
     * onSizeChanged reports pixels, the same unit as the list scroll offsets.
     */
    override fun invoke(size: IntSize) {
        indexState.value = size.height
    }
}
