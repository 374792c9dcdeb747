package app.richtext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun StyledText(modifier: Modifier = Modifier, inputText: String, color: Color, style: TextStyle) =
    StyledText(modifier = modifier, text = inputText, color = color, style = style)
