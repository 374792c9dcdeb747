/*
 * Shows a package header above a grid of content cards, all inside one vertically scrolling column
 * driven by the caller's ScrollState. The number of grid columns comes from the current screen
 * width. The grid's own scrolling is turned off and its height is bounded, so the outer column
 * does all the scrolling. Tapping a card calls the onClick of that card's item.
 */
package app.videoplayer.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.packagedetail.onClick

import androidx.compose.foundation.layout.heightIn

import app.ui.packagedetail.ContentCard
import app.ui.packagedetail.PackageHeader
import packagestate.PackageDetailUiState

import androidx.compose.foundation.ScrollState

import androidx.compose.foundation.verticalScroll

@Composable
fun VideoGrid(
    modifier: Modifier = Modifier,
    uiState: PackageDetailUiState.Content,
    scrollState: ScrollState,
    contentPadding: PaddingValues = PaddingValues()
) {
    val currentConfiguration = LocalConfiguration.current
    val screenWidth = currentConfiguration.screenWidthDp
    val screenHeight = currentConfiguration.screenHeightDp
    // One column per 160dp of screen width, at most four
    var itemNum = (screenWidth / 160.toFloat()).toInt()
    // For example, a 400dp wide screen gives 400 / 160 = 2.5, which truncates to 2 columns, while
    // an 800dp screen gives 5 and is capped to 4.
    if (itemNum > 4) {
        itemNum = 4
    }
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PackageHeader(modifier = Modifier.fillMaxWidth(), header = uiState.content.header)
        // A lazy grid inside a vertical scroll needs a finite maximum height. Here the minimum is
        // one screen height and the maximum is rows times screen height, so 10 items in 4 columns
        // allow up to 2.5 screen heights.
        LazyVerticalGrid(
            columns = GridCells.Fixed(itemNum),
            modifier = Modifier.fillMaxWidth().heightIn(
                screenHeight * 1.dp,
                (uiState.content.items.size.toFloat() / itemNum).toFloat() * screenHeight * 1.dp
            ),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = false
        ) {
            // The item is looked up by index again when the card is clicked, and the click goes to
            // that item's onClick extension.
            items(count = uiState.content.items.size) { index ->
                ContentCard(
                    modifier = Modifier.fillMaxWidth(),
                    item = uiState.content.items[index],
                    onClick = {
                        uiState.content.items[index].onClick()
                    }
                )
            }
        }
    }
}
