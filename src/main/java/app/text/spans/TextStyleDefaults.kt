package app.text.spans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of toolbar titles and tab labels, taken from the app typography. */
object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun typography(): Typography = TypographyProvider.typography.current

    fun titleStyle(typography: Typography): TextStyle = typography.h5.copy(fontWeight = FontWeight.Bold)

    /** The selected tab's label is bold, the others regular. */
    fun selectedStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun unselectedStyle(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)
}
