package app.ui.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ticket.ui.CardSkeleton

/** A screenful of ticket card skeletons, in as many 160 dp columns as fit (at most four), while the tickets load. */
@Composable
fun LoadingContent(modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues()) {
    val configuration = LocalConfiguration.current
    val columns = minOf(configuration.screenWidthDp / 160, 4).coerceAtLeast(1)
    val count = (configuration.screenHeightDp / 174 + 1) * columns
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
    ) {
        items(count) { CardSkeleton() }
    }
}
