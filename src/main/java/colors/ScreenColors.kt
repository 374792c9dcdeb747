package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// Colours of the lesson-ended, video overlay and login screens; overlays are drawn on the video, so their content is white.
@Composable @ReadOnlyComposable
fun dividerColor(): Color = ThemeDefaults.current.highlight

@Composable @ReadOnlyComposable
fun foregroundColor(): Color = Color.White

@Composable @ReadOnlyComposable
fun imageBackgroundColor(): Color = Color.Black

@Composable @ReadOnlyComposable
fun overlayColor(): Color = ThemeDefaults.current.save

@Composable @ReadOnlyComposable
fun overlayContentColor(): Color = Color.White

@Composable @ReadOnlyComposable
fun screenBackgroundColor(): Color = ThemeDefaults.current.accent
