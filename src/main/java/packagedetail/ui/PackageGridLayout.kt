/*
 * Lays out a skeleton grid sized from the screen, with the given header drawn over its top. The
 * header's measured height is kept in state and becomes the grid's top padding, so the first row
 * starts below the header.
 */
package packagedetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import dimens.pxToDp
import kotlin.math.min

@Composable
fun PackageDetailGrid(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val maxColumnWidth: Int = 160
    // Each column takes a whole 160 dp slot, with at most 4 columns: a 411 dp screen gives 411 /
    // 160 = 2, and a 900 dp screen gives 5, which is capped to 4.
    val column = min(screenWidth / maxColumnWidth, 4)
    val rowHeight: Int = 174
    // Makes enough cells to fill one screen height. With 800 dp and 2 columns, 800 / 174 = 4 rows,
    // and 4 × 2 = 8 skeletons; integer division drops any partial row.
    val totalItems = configuration.screenHeightDp / rowHeight * column
    // measured size of the header overlay; its height pushes the grid content down
    var headerSize by remember { mutableStateOf(IntSize.Zero) }

    Box(modifier = modifier) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(column),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = headerSize.height.pxToDp() + 12.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The header placeholder spans every column, so it fills a whole row.
            item(span = GridSpanProvider(column), content = headerLambda)

            items(count = totalItems, itemContent = itemLambda)
        }

        // This box is drawn after the grid, so it sits on top of it. Each size change updates
        // headerSize, and the grid then recomposes with the new top padding.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .onSizeChanged { headerSize = it }
        ) {
            header()
        }
    }
}
