package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** The player's title bar: a bold title over a regular caption. */
@Composable @ReadOnlyComposable
fun titleTypography(): TextStyle = TypographyProvider.typography.current.span1

@Composable @ReadOnlyComposable
fun captionTypography(): TextStyle = TypographyProvider.typography.current.span4

fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.regular(): TextStyle = copy(fontWeight = FontWeight.Normal)
