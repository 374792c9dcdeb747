package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** Colours of the klass room detail panel. */
object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun primaryTextColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun secondaryTextColor(): Color = ThemeDefaults.current.hint
}

// Colours of the feed, QR, player, replay and sheet screens. Player and replay screens draw on the video, so their content is white on black.
@Composable @ReadOnlyComposable
fun accentColor(): Color = ThemeDefaults.current.secondary

@Composable @ReadOnlyComposable
fun backgroundColor(): Color = Color.Black

@Composable @ReadOnlyComposable
fun buttonContent(): Color = Color.White

@Composable @ReadOnlyComposable
fun contentColor(): Color = Color.White

@Composable @ReadOnlyComposable
fun contentPrimaryColor(): Color = Color.White

@Composable @ReadOnlyComposable
fun contentSecondaryColor(): Color = ThemeDefaults.current.selection

@Composable @ReadOnlyComposable
fun dividerColor(): Color = ThemeDefaults.current.highlight

@Composable @ReadOnlyComposable
fun iconColor(): Color = ThemeDefaults.current.secondary

@Composable @ReadOnlyComposable
fun iconTint(): Color = ThemeDefaults.current.divider

@Composable @ReadOnlyComposable
fun inactiveColor(): Color = ThemeDefaults.current.divider

@Composable @ReadOnlyComposable
fun mediaBackgroundColor(): Color = Color.Black

@Composable @ReadOnlyComposable
fun mediaOverlayColor(): Color = ThemeDefaults.current.save

@Composable @ReadOnlyComposable
fun notificationBarColor(): Color = ThemeDefaults.current.border

@Composable @ReadOnlyComposable
fun onMediaColor(): Color = Color.White

@Composable @ReadOnlyComposable
fun screenBackground(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun screenBackgroundColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun secondaryTextColor(): Color = ThemeDefaults.current.hint

@Composable @ReadOnlyComposable
fun subtextColor(): Color = ThemeDefaults.current.divider

@Composable @ReadOnlyComposable
fun surfaceColor(): Color = ThemeDefaults.current.container

@Composable @ReadOnlyComposable
fun titleColor(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun toolbarBackgroundColor(): Color = ThemeDefaults.current.accent
