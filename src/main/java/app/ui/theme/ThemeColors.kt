package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** The colour of the touch ripple on the app's rows and buttons. */
@Composable
@ReadOnlyComposable
fun rippleColor(): Color = ThemeDefaults.defaultTheme.current.ripple
