package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the klass room side sheet and its skeleton. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun n(): Color = ThemeDefaults.current.highlight

    @Composable @ReadOnlyComposable
    fun j(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun k(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun l(): Color = ThemeDefaults.current.primary
}
