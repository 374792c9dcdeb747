/*
 * Draws a loading placeholder shaped like a content card: a rounded, theme-coloured container with
 * a full-width shimmer block for the image and two shimmer bars for text beneath it. It takes no
 * parameters and reads only the current theme, so every placeholder looks the same.
 */
package app.ui.packagedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import ui.theme.ThemeDefaults

@Composable
fun CardSkeleton() {
    val theme = ThemeDefaults.defaultTheme.current
    // Clip comes before background so the container colour is drawn inside the 4dp rounded
    // corners; in the other order the corners would be square.
    Box(
        Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(theme.container)
            .fillMaxWidth()
            .pointerInput(Unit) {},
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Width fills the card and the aspect ratio derives the height: a 320dp-wide card gets
            // a 320 × 23 / 40 = 184dp block.
            Shimmer(
                modifier = Modifier.fillMaxWidth().aspectRatio(40f / 23f)
            )
            // 82dp minus 12dp padding top and bottom leaves 58dp, and the 36dp bar pinned top and
            // 14dp bar pinned bottom leave an 8dp gap (58 − 36 − 14).
            Box(
                modifier = Modifier
                    .height(82.dp)
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Shimmer(
                    modifier = Modifier
                        .width(136.dp)
                        .height(36.dp)
                        .align(Alignment.TopStart)
                )
                Spacer(Modifier.height(8.dp))
                Shimmer(
                    modifier = Modifier
                        .width(72.dp)
                        .height(14.dp)
                        .align(Alignment.BottomStart)
                )
            }
        }
    }
}
