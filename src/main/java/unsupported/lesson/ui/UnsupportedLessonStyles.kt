package unsupported.lesson.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.typography.Typography
import app.typography.TypographyProvider
import ui.theme.ThemeDefaults

/** Colours of the unsupported-lesson screen, read from the current theme. */
internal object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun textColor(): Color = ThemeDefaults.current.shadow
}

/** Text styles of the unsupported-lesson screen, taken from the app typography. */
internal object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun typography(): Typography = TypographyProvider.typography.current

    fun defaultStyle(typography: Typography): TextStyle = typography.p3
}
