package palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// Colours of the network speed test and board buttons: a low speed shows the error colour.
@Composable @ReadOnlyComposable
fun buttonBackground(): Color = ThemeDefaults.current.secondary

@Composable @ReadOnlyComposable
fun errorColor(): Color = ThemeDefaults.current.background

@Composable @ReadOnlyComposable
fun gaugeCenterColor(): Color = ThemeDefaults.current.accent

@Composable @ReadOnlyComposable
fun gaugeTrackColor(): Color = ThemeDefaults.current.highlight

@Composable @ReadOnlyComposable
fun hintTextColor(): Color = ThemeDefaults.current.divider

@Composable @ReadOnlyComposable
fun primaryTextColor(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun secondaryTextColor(): Color = ThemeDefaults.current.hint
