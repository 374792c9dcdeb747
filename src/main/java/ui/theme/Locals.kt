package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal

val LocalAppColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalExtendedTheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalQubeColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalThemeColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalThemeDefaults: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val ThemeRadio: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
