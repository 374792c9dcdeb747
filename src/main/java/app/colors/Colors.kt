package app.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the post header and its comment row. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun mutedTextColor(): Color = ThemeDefaults.current.divider

    @Composable @ReadOnlyComposable
    fun dividerColor(): Color = ThemeDefaults.current.highlight

    @Composable @ReadOnlyComposable
    fun cardBackground(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun accentColor(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun neutralColor(): Color = ThemeDefaults.current.divider

    @Composable @ReadOnlyComposable
    fun subtleTextColor(): Color = ThemeDefaults.current.divider

    @Composable @ReadOnlyComposable
    fun primaryTextColor(): Color = ThemeDefaults.current.shadow
}

// Colours of the speed test, camera picker and close button.
@Composable @ReadOnlyComposable
fun backgroundColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun contentColor(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun iconTint(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun textColor(): Color = ThemeDefaults.current.shadow
