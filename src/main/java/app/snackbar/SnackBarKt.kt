/*
 * Draws a single snackbar message pinned to the bottom center of the available width. An outer
 * full-width box supplies the bottom alignment and an 8dp bottom gap. An inner box sets the card
 * look: rounded clip, a fixed background color, padding and a width kept between 200dp and 320dp.
 * Inside it, themed text shows the message. The snackbar has no timer or dismiss handling of its
 * own, so the caller decides when it appears and disappears.
 */
package app.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.testTag
import ui.theme.ThemeDefaults

@Composable
fun SnackBar(message: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Clip comes before background so the fill takes the 4dp rounded corners. The width limits
        // are applied before the padding, so the 16dp side padding is counted inside the 200–320dp
        // width.
        Box(
            modifier = Modifier
                .testTag("snack_bar_box")
                .clip(shape = RoundedCornerShape(4.dp))
                .widthIn(
                    min = 200.dp,
                    max = 320.dp
                )
                .background(color = Color(0xE526262D))
                .padding(horizontal = 16.dp, vertical = 14.dp)
                .align(alignment = Alignment.Center)
        ) {
            val theme = ThemeDefaults.LocalColors.current
            val typography = TypographyProvider.typography.current

            // Text wraps and is capped at three lines, so long messages are cut off instead of
            // growing the card.
            StyledText(
                modifier = Modifier
                    .testTag("snack_bar_message")
                    .fillMaxWidth(),
                text = message,
                color = theme.outline,
                style = typography.span3,
                maxLines = 3
            )
        }
    }
}
