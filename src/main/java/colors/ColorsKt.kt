package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.ui.theme2.ButtonColors
import ui.theme.ThemeDefaults

/**
 * A button filled with [color]; its text is black or white, whichever reads better on it, and a
 * disabled button is drawn faded.
 */
fun buttonColors(color: Color): ButtonColors {
    val content = if (color.luminance() > 0.5f) Color.Black else Color.White
    return ButtonColors(
        containerColor = color,
        contentColor = content,
        disabledContainerColor = color.copy(alpha = 0.4f),
        disabledContentColor = content.copy(alpha = 0.6f),
    )
}

/** The app's accent (secondary) colour of the current theme. */
@Composable
fun defaultButtonColors(): ButtonColors = buttonColors(ThemeDefaults.defaultTheme.current.secondary)

/** The colour behind a whole screen. */
@Composable
fun backgroundColor(): Color = ThemeDefaults.defaultTheme.current.tertiary
