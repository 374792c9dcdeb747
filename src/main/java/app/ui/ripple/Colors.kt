package app.ui.ripple

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// The touch ripple of list rows.
@Composable @ReadOnlyComposable
fun rippleColor(): Color = ThemeDefaults.current.ripple
