package typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import androidx.compose.runtime.ProvidableCompositionLocal

val LocalAppTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography
val LocalTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography

/** Text style of the picture picker's buttons. */
object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun labelStyle(): TextStyle = TypographyProvider.typography.current.span3
}

@Composable @ReadOnlyComposable
fun appTypography(): Typography = TypographyProvider.typography.current

@Composable @ReadOnlyComposable
fun bodyTextStyle(): TextStyle = TypographyProvider.typography.current.p2

fun bodyTextStyle(typography: Typography): TextStyle = typography.p2

@Composable @ReadOnlyComposable
fun labelTextStyle(): TextStyle = TypographyProvider.typography.current.span2

@Composable @ReadOnlyComposable
fun metaStyle(): TextStyle = TypographyProvider.typography.current.span4

@Composable @ReadOnlyComposable
fun smallStyle(): TextStyle = TypographyProvider.typography.current.span4

@Composable @ReadOnlyComposable
fun titleStyle(): TextStyle = TypographyProvider.typography.current.h5

fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

/** In picture-in-picture the window is small: the text is set one step smaller. */
fun pictureInPictureStyle(style: TextStyle): TextStyle = style.copy(fontSize = style.fontSize * 0.8f, lineHeight = style.lineHeight * 0.8f)

/** The typography entries are complete text styles already. */
fun TextStyle.toAppTextStyle(): TextStyle = this
