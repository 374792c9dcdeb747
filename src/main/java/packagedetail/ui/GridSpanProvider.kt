/*
 * A span function that returns a span of index for any item.
 */
package packagedetail.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan

class GridSpanProvider(val index: Int) : (Any?) -> GridItemSpan {
    override fun invoke(p1: Any?): GridItemSpan {
        return GridItemSpan(index)
    }
}
