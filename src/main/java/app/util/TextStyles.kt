package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date format of a comment's time. */
object TextStyleDefaults {
    fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

@Composable @ReadOnlyComposable
fun appTypography(): Typography = TypographyProvider.typography.current

/** The quiz screen's body text. */
val Typography.bodyStyle: TextStyle get() = p2

/** A date in the given pattern, as the board and question lists show it. */
fun formatDate(pattern: String, date: Date): String = TextStyleDefaults.formatDate(pattern, date)
