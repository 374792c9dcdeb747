package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text styles and measures of a question's description, a bulleted list. */
object TextStyleDefaults {
    /** The indent of a bullet's wrapped lines. */
    class Indents(val bullet: TextUnit)

    class LineHeights(val body: TextUnit)

    class Dimensions(val indents: Indents, val lineHeights: LineHeights)

    private val dimensions = Dimensions(Indents(15.sp), LineHeights(22.5.sp))

    fun dimensions(): Dimensions = dimensions

    @Composable @ReadOnlyComposable
    fun typography(): Typography = TypographyProvider.typography.current

    fun body(typography: Typography): TextStyle = typography.p2
}
