package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the dialogs: their text and icons, and the default button colour. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun textColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun defaultColor(): Color = ThemeDefaults.current.secondary
}

// Colours of toolbars, lines and the question screen.
@Composable @ReadOnlyComposable
fun lineColor(): Color = ThemeDefaults.current.highlight

@Composable @ReadOnlyComposable
fun onPrimaryColor(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun screenBackgroundColor(): Color = ThemeDefaults.current.accent

/** The background of a warning banner. */
@Composable @ReadOnlyComposable
fun warningBannerColors(): Color = ThemeDefaults.current.onBackground
