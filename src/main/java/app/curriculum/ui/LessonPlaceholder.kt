/*
 * Draws a loading skeleton for a lesson row, using shimmer blocks inside the same background,
 * padding and spacing as LessonItem so the skeleton and real rows line up. The thumbnail block is
 * fixed at 64 by 46 dp, and two bars of different widths sit in a weighted column where the title
 * and description would be.
 */
package app.curriculum.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import app.theme.NavigationBarPadding

@Composable
fun LessonPlaceholder(modifier: Modifier) {
    Row(
        modifier = modifier
            .background(NavigationBarPadding.itemBackground())
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Thumbnail
        Shimmer(
            modifier = Modifier.height(46.dp).width(64.dp)
        )
        // Weight 1 gives this column the width left after the thumbnail, matching the content
        // column of a real row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The wider bar approximates a title line and the narrower one a description line;
            // both use a fixed 16 dp height regardless of text size.
            Shimmer(
                modifier = Modifier.width(150.dp).height(16.dp)
            )
            Shimmer(
                modifier = Modifier.width(60.dp).height(16.dp)
            )
        }
    }
}
