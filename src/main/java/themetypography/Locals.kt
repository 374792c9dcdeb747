package themetypography

import androidx.compose.runtime.ProvidableCompositionLocal
import app.typography.Typography
import app.typography.TypographyProvider

val LocalAppTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography
