package app.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the comment rows. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun primaryTextColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun bodyTextColor(): Color = ThemeDefaults.current.hint

    @Composable @ReadOnlyComposable
    fun captionTextColor(): Color = ThemeDefaults.current.divider

    @Composable @ReadOnlyComposable
    fun iconTintColor(): Color = ThemeDefaults.current.divider

    @Composable @ReadOnlyComposable
    fun secondaryTextColor(): Color = ThemeDefaults.current.hint
}
