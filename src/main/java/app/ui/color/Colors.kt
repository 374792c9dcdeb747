package app.ui.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of a lesson card: a highlighted card shows its texts, the others are dimmed. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun dimmedColor(): Color = ThemeDefaults.current.divider

    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun titleColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun subtitleColor(): Color = ThemeDefaults.current.hint

    @Composable @ReadOnlyComposable
    fun progressColor(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun captionColor(): Color = ThemeDefaults.current.divider
}

// Colours of the gallery and question screens.
@Composable @ReadOnlyComposable
fun accentColor(): Color = ThemeDefaults.current.secondary

@Composable @ReadOnlyComposable
fun contentBackgroundColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun sheetItemTextColor(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun toolbarBackgroundColor(): Color = ThemeDefaults.current.accent
