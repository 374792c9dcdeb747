/*
 * Shows playback time in one row: the formatted current position in the control colour, then a
 * slash and the formatted total duration, both dimmed to 60% alpha.
 */
package app.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.richtext.StyledText
import app.license.formatDuration
import app.ui.util.testTag
import ui.theme.controlButtonColor
import ui.theme.controlTextSize

@Composable
fun DurationText(modifier: Modifier = Modifier, position: Long = 60000, duration: Long = 80000) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Only the position and duration texts carry test tags, so UI tests can find either value;
        // the slash between them has no tag.
        StyledText(modifier = Modifier.testTag("current_position_text"), text = formatDuration(position), color = controlButtonColor(), fontSize = controlTextSize().sp)
        StyledText(text = "/", color = controlButtonColor().copy(alpha = .6f), fontSize = controlTextSize().sp)
        StyledText(modifier = Modifier.testTag("duration_text"), text = formatDuration(duration), color = controlButtonColor().copy(alpha = .6f), fontSize = controlTextSize().sp)
    }
}
