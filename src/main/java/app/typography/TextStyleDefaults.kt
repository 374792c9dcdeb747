package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

val LocalAppTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography
val LocalTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography
val LocalTypographyProvider: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography
val LocalQubeTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography

/** Text styles of comments, tickets, lessons and toolbars, taken from the app typography. */
object TextStyleDefaults {
    /** The ticket card's progress figure. */
    val span_large: TextStyle = TextStyles.title2

    @Composable @ReadOnlyComposable
    fun typography(): Typography = TypographyProvider.typography.current

    fun descriptionStyle(typography: Typography): TextStyle = typography.p3

    @Composable @ReadOnlyComposable
    fun baseTextStyle(): TextStyle = TypographyProvider.typography.current.span4

    /** What the style leaves unset comes from the app's font. */
    fun applyDefaults(style: TextStyle): TextStyle = TextStyle(fontFamily = FontFamilies.fontFamily).merge(style)

    /** There is no Oswald font in the app: the regular face of the app's font stands for it. */
    fun oswaldRegular(): TextStyle = TextStyle(fontFamily = FontFamilies.regularFontFamily, fontWeight = FontWeight.Normal)

    @Composable @ReadOnlyComposable
    fun oswald(style: TextStyle): TextStyle = TypographyProvider.typography.current.h5.merge(style)

    fun asPrimary(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

    fun asSecondary(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Normal)

    fun bold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun medium(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

    @Composable @ReadOnlyComposable
    fun headerStyle(): TextStyle = TypographyProvider.typography.current.span2

    @Composable @ReadOnlyComposable
    fun bodyStyle(): TextStyle = TypographyProvider.typography.current.p3

    @Composable @ReadOnlyComposable
    fun captionStyle(): TextStyle = TypographyProvider.typography.current.span4

    @Composable @ReadOnlyComposable
    fun menuStyle(): TextStyle = TypographyProvider.typography.current.span3
}

val TextStyle.bold: TextStyle get() = copy(fontWeight = FontWeight.Bold)

val TextStyle.regular: TextStyle get() = copy(fontWeight = FontWeight.Normal)

/** The typography entries are complete text styles already. */
fun TextStyle.toTextStyle(): TextStyle = this
