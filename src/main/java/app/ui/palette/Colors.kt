package app.ui.palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ThemeDefaults

// Colours of the attachment sheet and the lecture cards.
@Composable @ReadOnlyComposable
fun attachmentBorderColor(): Color = ThemeDefaults.current.highlight

@Composable @ReadOnlyComposable
fun attachmentIconColor(): Color = ThemeDefaults.current.hint

@Composable @ReadOnlyComposable
fun attachmentNameColor(): Color = ThemeDefaults.current.shadow

@Composable @ReadOnlyComposable
fun container(): Color = ThemeDefaults.current.container

@Composable @ReadOnlyComposable
fun selectedContainer(): Color = ThemeDefaults.current.border

@Composable @ReadOnlyComposable
fun sheetCountColor(): Color = ThemeDefaults.current.secondary

@Composable @ReadOnlyComposable
fun sheetTitleColor(): Color = ThemeDefaults.current.shadow
