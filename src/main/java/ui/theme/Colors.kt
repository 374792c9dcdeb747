package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// Colours of the player controls, sheets and list rows. The player controls are drawn on the video, so they are white.
@Composable @ReadOnlyComposable
fun cardBackgroundColor(): Color = ThemeDefaults.current.container

@Composable @ReadOnlyComposable
fun controlButtonColor(): Color = Color.White

@Composable @ReadOnlyComposable
fun largeScreenSheetColor(): Color = ThemeDefaults.current.container

@Composable @ReadOnlyComposable
fun listItemBackgroundColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun rippleColor(): Color = ThemeDefaults.current.ripple

@Composable @ReadOnlyComposable
fun shadowColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun sheetColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun tabMenuColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun textColor(): Color = ThemeDefaults.current.shadow
