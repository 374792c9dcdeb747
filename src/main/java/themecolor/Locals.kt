package themecolor

import androidx.compose.runtime.ProvidableCompositionLocal
import ui.theme.ColorScheme
import ui.theme.LocalTheme

val LocalAppColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
