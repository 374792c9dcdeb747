package color

import androidx.compose.runtime.ProvidableCompositionLocal
import ui.theme.ColorScheme
import ui.theme.LocalTheme

val LocalColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
