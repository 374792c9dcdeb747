package app.curriculum.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui.theme.ColorScheme

// The curriculum rows read these colours straight off the theme local.

internal val ProvidableCompositionLocal<ColorScheme>.container: Color
    @Composable @ReadOnlyComposable get() = current.container

internal val ProvidableCompositionLocal<ColorScheme>.textPrimary: Color
    @Composable @ReadOnlyComposable get() = current.textPrimary

internal val ProvidableCompositionLocal<ColorScheme>.textSecondary: Color
    @Composable @ReadOnlyComposable get() = current.textSecondary
