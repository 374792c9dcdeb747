package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import androidx.compose.ui.graphics.Color
import ui.theme.ColorScheme
import ui.theme.ThemeDefaults

/** Text style of a labelled icon button. */
object TextStyleDefaults {
    val typography: Typography
        @Composable @ReadOnlyComposable get() = TypographyProvider.typography.current

    fun labelStyle(typography: Typography): TextStyle = typography.span4
}

/** The player's labelled buttons sit on the video, so their label and icon are white. */
object GlobalConstraint {
    object NavigationBarPadding {
        fun tint(): Color = Color.White
    }
}

@Composable @ReadOnlyComposable
fun themeColors(): ColorScheme = ThemeDefaults.current
