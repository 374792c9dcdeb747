package app.compat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the toolbars and the QR check-in screens, read from the current theme. */
object NavigationBarPadding {
    /** Title and icon colour on a toolbar. */
    @Composable @ReadOnlyComposable
    fun contentColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeDefaults.current.accent

    /** The refresh link's text and icon take the brand colour. */
    @Composable @ReadOnlyComposable
    fun refreshTextColor(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun refreshIconColor(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun guideTextColor(): Color = ThemeDefaults.current.hint
}
