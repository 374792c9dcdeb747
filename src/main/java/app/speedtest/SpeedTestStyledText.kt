package app.speedtest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.richtext.StyledText

/** StyledText as the speed-test table calls it (its style named typographyStyle). */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    typographyStyle: TextStyle,
    textAlign: TextAlign = TextAlign.Start,
) = StyledText(modifier = modifier, text = text, color = color, style = typographyStyle, textAlign = textAlign)
