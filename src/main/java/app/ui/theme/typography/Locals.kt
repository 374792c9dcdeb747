package app.ui.theme.typography

import androidx.compose.runtime.ProvidableCompositionLocal
import app.typography.Typography
import app.typography.TypographyProvider

val LocalTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography
