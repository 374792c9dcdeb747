package app.richtext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** [StyledText] with the colour and style under the downloads empty state's names. */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    baseStyle: Color,
    baseStyleFont: TextStyle,
    textAlign: TextAlign = TextAlign.Start,
) = StyledText(modifier = modifier, text = text, color = baseStyle, style = baseStyleFont, textAlign = textAlign)
