/*
 * Exposes the current ColorScheme to composables. LocalTheme supplies it, and every ThemeDefaults
 * member is another name for that same local or its current value.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.drag.AppHelpers

/**
 * Without a provider, the scheme returned by AppHelpers.createDefaultColorScheme() is used. Being
 * static, a newly provided scheme recomposes everything beneath the provider.
 */
val LocalTheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf {
    AppHelpers.createDefaultColorScheme()
}

object ThemeDefaults {
    val defaultTheme: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme
    val LocalColors: ProvidableCompositionLocal<ColorScheme> get() = LocalTheme

    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalTheme.current

    val theme: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalTheme.current
}
