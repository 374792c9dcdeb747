package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import androidx.webkit.WebViewFeature
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Text styles of the question, board and tenant rows, with the date format and WebView check they use. */
object TextStyleDefaults {
    val bodyLarge: TextStyle
        @Composable @ReadOnlyComposable get() = TypographyProvider.typography.current.p1

    fun toTextStyle(style: TextStyle): TextStyle = style

    @Composable @ReadOnlyComposable
    fun bodyMedium(): TextStyle = TypographyProvider.typography.current.p3.copy(fontWeight = FontWeight.Medium)

    @Composable @ReadOnlyComposable
    fun paragraph1(): TextStyle = TypographyProvider.typography.current.p1

    fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun isFeatureSupported(feature: String): Boolean = WebViewFeature.isFeatureSupported(feature)
}

@Composable @ReadOnlyComposable
fun heading5(): TextStyle = TypographyProvider.typography.current.h5

@Composable @ReadOnlyComposable
fun paragraph2(): TextStyle = TypographyProvider.typography.current.p2

fun TextStyle.asHeaderStyle(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.toTitleStyle(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.toSubtitleStyle(): TextStyle = copy(fontWeight = FontWeight.Normal)

fun TextStyle.toTextStyle(): TextStyle = this
