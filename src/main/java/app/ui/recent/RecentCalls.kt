package app.ui.recent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

// The recent-klass card's calls of the shared text and button.

@Composable
internal fun StyledText(text: String, color: Color, style: TextStyle, maxLine: Int, overflow: TextOverflow) =
    app.richtext.StyledText(text = text, color = color, style = style, maxLines = maxLine, overflow = overflow)

@Composable
internal fun ActionButton(modifier: Modifier = Modifier, buttonText: String, onClick: () -> Unit) =
    app.ui.buttons.ActionButton(modifier = modifier, text = buttonText, onClick = onClick)
