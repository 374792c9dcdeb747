package app.richtext

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import ui.theme.ThemeDefaults

/** [StyledText] in the primary text colour, inset by [padding] (the sheets' title and message). */
@Composable
fun StyledText(modifier: Modifier = Modifier, text: String, padding: PaddingValues, style: TextStyle) =
    StyledText(modifier = modifier.padding(padding), text = text, color = ThemeDefaults.defaultTheme.current.shadow, style = style)

@Composable
fun StyledText(modifier: Modifier = Modifier, text: AnnotatedString, padding: PaddingValues, style: TextStyle) =
    StyledText(modifier = modifier.padding(padding), text = text, color = ThemeDefaults.defaultTheme.current.shadow, style = style)
