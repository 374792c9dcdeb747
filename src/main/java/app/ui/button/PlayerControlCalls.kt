package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The bottom controls' menu button: an icon with its label. */
@Composable
fun LabeledIconButton(modifier: Modifier, painter: Painter, label: String, onClick: () -> Unit) =
    showLabeledIconButton(modifier = modifier, painter = painter, label = label, onClick = onClick)

/** The time bar with its height in dp given as a number. */
@Composable
fun TimeBar(
    modifier: Modifier = Modifier,
    height: Float,
    duration: Long,
    position: Long,
    bufferedPosition: Long,
    onSeekTo: (Long) -> Unit,
    onSeeking: (Long) -> Unit,
) = TimeBar(modifier, height.dp, duration, position, bufferedPosition, onSeekTo, onSeeking)
