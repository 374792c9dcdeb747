package app.textstyles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of a post's header. */
object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun body2(): TextStyle = TypographyProvider.typography.current.p4

    fun fromTypography(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
}
