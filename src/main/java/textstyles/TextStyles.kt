package textstyles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of the speed test and the video error screen. */
@Composable @ReadOnlyComposable
fun appTypography(): Typography = TypographyProvider.typography.current

@Composable @ReadOnlyComposable
fun bodyTextStyle(): TextStyle = TypographyProvider.typography.current.p3

@Composable @ReadOnlyComposable
fun labelTextStyle(): TextStyle = TypographyProvider.typography.current.span2

@Composable @ReadOnlyComposable
fun listTextStyle(): TextStyle = TypographyProvider.typography.current.p3

fun messageTextStyle(typography: Typography): TextStyle = typography.p2

fun TextStyle.emphasized(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.regular(): TextStyle = copy(fontWeight = FontWeight.Normal)
