package app.ui.theme.color

import androidx.compose.runtime.ProvidableCompositionLocal
import ui.theme.ColorScheme
import ui.theme.LocalTheme

val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
