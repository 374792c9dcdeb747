package app.ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider

/** Text styles of the dialogs and the lesson cards. */
object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun textStyle(): TextStyle = TypographyProvider.typography.current.p3

    @Composable @ReadOnlyComposable
    fun labelStyle(): TextStyle = TypographyProvider.typography.current.span3

    @Composable @ReadOnlyComposable
    fun bodyStyle(): TextStyle = TypographyProvider.typography.current.p4

    fun bold(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    fun medium(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)
}

@Composable @ReadOnlyComposable
fun primaryStyle(): Typography = TypographyProvider.typography.current

/** A toolbar's title. */
val Typography.toolbarText: TextStyle get() = h5.copy(fontWeight = FontWeight.Bold)

@Composable @ReadOnlyComposable
fun buttonTextStyle(): TextStyle = TypographyProvider.typography.current.span1

@Composable @ReadOnlyComposable
fun sheetItemTextStyle(): TextStyle = TypographyProvider.typography.current.p2
