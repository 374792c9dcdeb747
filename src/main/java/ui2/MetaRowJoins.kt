package ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One-line styled text with its string passed as `value` (the card's meta row). */
@Composable
internal fun StyledText(
    modifier: Modifier = Modifier,
    value: String,
    color: androidx.compose.ui.graphics.Color,
    style: androidx.compose.ui.text.TextStyle,
    maxLines: Int,
    overflow: androidx.compose.ui.text.style.TextOverflow,
) = app.richtext.StyledText(modifier = modifier, text = value, color = color, style = style, maxLines = maxLines, overflow = overflow)
