package app.typing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text style of the offline empty state. */
object TextStyleDefaults {
    val bodyMedium: TextStyle
        @Composable @ReadOnlyComposable get() = TypographyProvider.typography.current.p3.copy(fontWeight = FontWeight.Medium)
}
