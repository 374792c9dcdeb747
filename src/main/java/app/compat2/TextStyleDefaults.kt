package app.compat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import app.typography.FontFamilies

/** Text styles of the QR check-in screens. */
object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun labelStyle(): TextStyle = TypographyProvider.typography.current.span2

    @Composable @ReadOnlyComposable
    fun bodyStyle(): TextStyle = TypographyProvider.typography.current.p3
}

/** Fills what the style leaves unset from the app's font. */
fun TextStyle.themed(): TextStyle = TextStyle(fontFamily = FontFamilies.fontFamily).merge(this)
