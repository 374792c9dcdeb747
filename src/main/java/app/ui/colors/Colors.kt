package app.ui.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// Colours of cards, tenant rows and playback controls.
@Composable @ReadOnlyComposable
fun cardBackgroundColor(): Color = ThemeDefaults.current.container

@Composable @ReadOnlyComposable
fun controlBackgroundColor(): Color = Color.Black

@Composable @ReadOnlyComposable
fun imageBackgroundColor(): Color = ThemeDefaults.current.primary

@Composable @ReadOnlyComposable
fun primaryTextColor(): Color = ThemeDefaults.current.shadow
