package color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// The colour behind a whole screen.
@Composable @ReadOnlyComposable
fun screenBackgroundColor(): Color = ThemeDefaults.current.accent
