package app.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

/** The theme's main text colour. */
@Composable
@ReadOnlyComposable
fun textColor(): Color = ThemeDefaults.defaultTheme.current.shadow
