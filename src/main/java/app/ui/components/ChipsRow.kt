/*
 * Lays out a fixed skeleton of a horizontally scrolling card strip: one Shimmer bar as a heading,
 * then a LazyRow of five StatsRowContent cards at a set width. Everything is inset 16 dp from the
 * start and top but not the end, so the strip runs to the trailing edge.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer

@Composable
fun ChipsRowContent(
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Shimmer(
            modifier = Modifier
                .width(110.dp)
                .height(17.dp),
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        // The row's content is 5 × 150 + 4 × 8 = 782 dp wide, so on narrower widths the LazyRow
        // scrolls. Its 16 dp top padding plus the 8 dp Spacer above puts 24 dp between the heading
        // bar and the cards.
        LazyRow(
            modifier = Modifier
                .padding(
                    top = 16.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp
            ),
            content = {
                items(5) {
                    StatsRowContent(
                        modifier = Modifier
                            .width(150.dp)
                    )
                }
            }
        )
    }
}
