/*
 * Placeholder content for the package grid: a full-width header row with a small shimmer, and a
 * card skeleton for each cell.
 */
package packagedetail.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import app.ui.packagedetail.CardSkeleton

val headerLambda: @Composable() (LazyGridItemScope.() -> Unit) = {
    val modifier = Modifier
        .fillMaxWidth()

    Box(
        modifier = modifier
    ) {
        // The 74 by 24 dp shimmer sits at the end edge of the full-width box, centred vertically.
        Shimmer(
            Modifier
                .width(74.dp)
                .height(24.dp)
                .align(Alignment.CenterEnd)
        )
    }
}

/**
 * Every cell draws the same skeleton, whatever its index.
 */
val itemLambda: @Composable() (LazyGridItemScope.(index: Int) -> Unit) = { index ->
    CardSkeleton()
}
