package app.textstyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of tickets, chips, cards and the camera picker, taken from the app typography. */
object TextStyleDefaults {
    fun textStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
}

/** A ticket's text: the style as it is. */
fun TextStyle(style: TextStyle): TextStyle = style

fun SecondaryTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)

@Composable @ReadOnlyComposable
fun defaultTextStyle(): TextStyle = TypographyProvider.typography.current.span2

@Composable @ReadOnlyComposable
fun bodyTypography(): TextStyle = TypographyProvider.typography.current.p2

/** A close button's title, set one weight heavier. */
fun adjustedTextStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

fun titleStyle(typography: TextStyle): TextStyle = typography.copy(fontWeight = FontWeight.Bold)

fun klassTitleStyle(typography: TextStyle): TextStyle = typography.copy(fontWeight = FontWeight.Medium)

fun TextStyle.toTextStyle(): TextStyle = this
