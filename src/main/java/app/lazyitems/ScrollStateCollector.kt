/*
 * Decides toolbar visibility for each scroll position: above the toolbar's height at the top it is
 * forced visible, small moves are ignored, and otherwise scrolling up shows it and down hides it.
 * The previous position is updated after every emission.
 */
package app.lazyitems

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

internal class ScrollStateCollector(
    private val previousIndex: IntRef,
    private val previousOffset: IntRef,
    private val threshold: Float,
    private val scrollIndex: MutableState<Int>,
    private val showFlag: MutableState<Boolean>
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, offset) = value
        val isScrollingUp = previousIndex.value > index ||
                (previousIndex.value == index && previousOffset.value > offset)
        when {
            index == 0 && offset < scrollIndex.value -> showFlag.value = true
            // Only offsets are compared, even when the index changed; with threshold 10, offset 40
            // to 35 changes nothing.
            abs(offset - previousOffset.value) < threshold -> { /* no-op: scroll amount too small */ }
            else -> showFlag.value = isScrollingUp
        }
        previousIndex.value = index
        previousOffset.value = offset
    }
}


// Mutable holder for the last seen scroll position
internal class IntRef(var value: Int)
