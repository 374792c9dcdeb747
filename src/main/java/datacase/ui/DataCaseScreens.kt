/*
 * Two stateless placeholder layouts for a data screen. One is a fixed-height centred spinner shown
 * while loading. The other is a scrolling column of ten identical placeholder rows built from the
 * shared item content. In both, the caller's modifier applies only to the outer box.
 */
package datacase.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ThemeDefaults

@Composable
fun DataCaseLoading(
    modifier: Modifier = Modifier
) {
    // The box is fixed at 60dp tall and full width, so the 24dp spinner sits centred with 18dp
    // above and below it.
    Box(
        modifier = modifier.fillMaxWidth().height(60.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = ThemeDefaults.defaultTheme.current.secondary,
            strokeWidth = 2.dp
        )
    }
}

@Composable
fun DataCaseScaffold(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The inner column fills the outer box and paints the background, so any inset comes only
        // from contentPadding.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor()),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // There are always exactly ten rows. LAZY_ITEM_CONTENT ignores the index, so every row
            // is the same placeholder, spaced 8dp apart.
            items(10, itemContent = LAZY_ITEM_CONTENT)
        }
    }
}
