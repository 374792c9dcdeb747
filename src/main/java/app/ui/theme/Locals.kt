package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import ui.theme.ColorScheme
import ui.theme.LocalTheme

val LocalAppColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val DefaultToolbarTheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
