package app.richtext

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/** Text at a given size, in the default style otherwise. */
@Composable
fun StyledText(modifier: Modifier = Modifier, text: String, color: Color, fontSize: TextUnit) =
    StyledText(modifier = modifier, text = text, color = color, style = TextStyle(fontSize = fontSize))
