package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import ui.theme.ColorScheme
import ui.theme.LocalTheme

val LocalAppColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val defaultTheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
