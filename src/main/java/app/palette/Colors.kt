package app.palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// The bottom navigation bar's background.
@Composable @ReadOnlyComposable
fun backgroundColor(): Color = ThemeDefaults.current.accent
