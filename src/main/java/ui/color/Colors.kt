package ui.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// The line between answers.
@Composable @ReadOnlyComposable
fun dividerColor(): Color = ThemeDefaults.current.highlight
