/*
 * Reads the first visible item's index and pixel offset as one pair for snapshotFlow.
 */
package app.lazyitems

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollPositionSupplier(private val listState: LazyListState) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> =
        listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
}
