package app.surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// A card's background.
@Composable @ReadOnlyComposable
fun surfaceColor(): Color = ThemeDefaults.current.container
