/*
 * Builds a fixed-size skeleton for a header block out of Shimmer shapes. It has a 60 dp top row
 * with a wide block on the left and two stacked lines on the right, then a rounded, tinted card
 * holding an icon line and a larger block. Every height is fixed, so the whole block sums to 16 +
 * 60 + 8 + 102 + 16 = 202 dp. That is the same height TitleSectionContent gives it, so changing
 * any height here means changing that caller too.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import colors.backgroundColor

@Composable
fun ProfileHeaderContent(
    modifier: Modifier
) {
    // Equal 16 dp padding on all four sides is chained after the caller's modifier, so it insets
    // the content inside whatever size and background the caller set.
    Column(
        modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.Top
        ) {
            Shimmer(
                modifier = Modifier
                    .width(107.dp)
                    .height(60.dp),
            )
            Spacer(
                modifier = Modifier
                    .width(12.dp)
            )
            // weight(1f) decides this column's width inside the Row: it gets what is left after
            // the 107 dp block and the 12 dp gap, and fillMaxWidth then fills exactly that share.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Shimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(34.dp),
                )
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                )
                // The right-hand stack is 34 + 8 + 14 = 56 dp tall, which leaves 4 dp spare at the
                // bottom of the 60 dp row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(14.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Shimmer(
                        modifier = Modifier
                            .width(36.dp)
                            .height(14.dp),
                    )
                    Spacer(
                        modifier = Modifier
                            .width(2.dp)
                    )
                    Shimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp)
                            .weight(1f),
                    )
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        // Modifier order matters here. clip comes before background so the tint gets the 8 dp
        // rounded corners, and padding comes last so the tint covers the padded area while the
        // children sit 12 dp inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(102.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor())
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Shimmer(
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp),
                )
                Spacer(
                    modifier = Modifier
                        .width(4.dp)
                )
                Shimmer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .weight(1f),
                )
            }
            Spacer(
                modifier = Modifier
                    .height(12.dp)
            )
            // Inside the card, 102 − 2 × 12 = 78 dp of height remain, and 20 + 12 + 46 fills them
            // exactly. A taller block or gap here would no longer fit in the fixed card height.
            Shimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp)
            )
        }
    }
}
