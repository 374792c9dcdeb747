package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of the klass room detail panel. */
object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun headline(): TextStyle = TypographyProvider.typography.current.h5

    @Composable @ReadOnlyComposable
    fun body(): TextStyle = TypographyProvider.typography.current.p3

    @Composable @ReadOnlyComposable
    fun caption(): TextStyle = TypographyProvider.typography.current.span4

    fun bold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun medium(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
}

@Composable @ReadOnlyComposable
fun bodyTextStyle(): TextStyle = TypographyProvider.typography.current.p2

@Composable @ReadOnlyComposable
fun titleTextStyle(): TextStyle = TypographyProvider.typography.current.h5

/** The offline support sheet: a bold title over a regular body. */
fun sheetTitleStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

fun sheetBodyStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
