package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the download screen. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun progressColor(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeDefaults.current.accent
}
