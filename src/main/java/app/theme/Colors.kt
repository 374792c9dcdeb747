package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the klass room content and its lesson rows. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun overlayColor(): Color = ThemeDefaults.current.save

    @Composable @ReadOnlyComposable
    fun contentColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun itemBackground(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun selectedBackground(): Color = ThemeDefaults.current.border

    @Composable @ReadOnlyComposable
    fun placeholderBackground(): Color = ThemeDefaults.current.primary

    @Composable @ReadOnlyComposable
    fun highlightColor(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun primaryTextColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun onOverlayColor(): Color = Color.White

    @Composable @ReadOnlyComposable
    fun secondaryTextColor(): Color = ThemeDefaults.current.hint
}

// Colours of screens, toolbars and their texts.
@Composable @ReadOnlyComposable
fun backgroundColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun borderColor(): Color = ThemeDefaults.current.highlight

@Composable @ReadOnlyComposable
fun defaultIconTint(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun primaryTextColor(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun screenBackgroundColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun surfaceColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun textSecondaryColor(): Color = ThemeDefaults.current.divider

@Composable @ReadOnlyComposable
fun toolbarBackgroundColor(): Color = ThemeDefaults.current.accent
