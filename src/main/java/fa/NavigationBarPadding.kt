package fa

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the settings screen and its skeleton rows. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun j(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun placeholderColor(): Color = ThemeDefaults.current.primary
}
