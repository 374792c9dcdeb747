package app.richtext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** Styled text whose style is passed as `typography` (the question description's name for it). */
@Composable
fun StyledText(modifier: Modifier = Modifier, text: AnnotatedString, color: Color, typography: TextStyle) =
    StyledText(modifier = modifier, text = text, color = color, style = typography)
