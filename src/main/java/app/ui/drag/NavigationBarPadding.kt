package app.ui.drag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the tab buttons. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun unselectedLineColor(): Color = ThemeDefaults.current.highlight

    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeDefaults.current.accent
}
