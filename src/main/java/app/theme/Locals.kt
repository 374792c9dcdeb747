package app.theme

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProvidableCompositionLocal
import ui.theme.ColorScheme
import ui.theme.LocalTheme
import app.alertdialog.LocalSnackBarHostState

val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val Theme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostState> get() = LocalSnackBarHostState
