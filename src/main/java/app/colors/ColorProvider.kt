package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import ui.theme.ColorScheme
import ui.theme.ThemeDefaults

/** The current theme's colours. */
object ColorProvider {
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = ThemeDefaults.current
}
