/*
 * Draws the skeleton of one card: a full-width 92 dp Shimmer block on a themed container
 * background, followed by three stacked lines inset 12 dp. The width comes from the caller (150 dp
 * in ChipsRowContent). The height is 92 + 12 + 14 + 4 + 36 + 4 + 14 + 12 = 188 dp.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import ui.theme.ThemeDefaults

@Composable
fun StatsRowContent(
    modifier: Modifier
) {
    // The background is chained after the caller's modifier, so it fills the size the caller
    // fixed. The container color is read from the current theme during composition.
    Column(
        modifier = modifier
            .background(ThemeDefaults.defaultTheme.current.container),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Shimmer(
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp)
        )
        // Only this inner column is padded, so the top block runs edge to edge while these lines
        // get 150 − 24 = 126 dp of width in a 150 dp card.
        Column(
            modifier = Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Shimmer(
                modifier = Modifier
                    .width(29.dp)
                    .height(14.dp),
            )
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )
            Shimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
            )
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )
            Shimmer(
                modifier = Modifier
                    .width(86.dp)
                    .height(14.dp),
            )
        }
    }
}
