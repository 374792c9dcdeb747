package app.comment

import androidx.compose.runtime.Composable
import app.typography.TypographyProvider
import app.ui.theme2.ThemeTypography

/** Text of a large button. */
@Composable
fun largeTypography(): ThemeTypography = ThemeTypography(TypographyProvider.typography.current.span1)

/** Text of a medium button. */
@Composable
fun mediumTypography(): ThemeTypography = ThemeTypography(TypographyProvider.typography.current.span2)

/** Text of a small button. */
@Composable
fun smallTypography(): ThemeTypography = ThemeTypography(TypographyProvider.typography.current.span3)
