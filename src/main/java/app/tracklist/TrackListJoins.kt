package app.tracklist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import ui.theme.ThemeDefaults

// The track list's, completion cards' and guide's names for the klass-room models, theme colours and text styles.

typealias TrackUiModel = app.galvavik.TrackUiModel

/** The track list's colours, from the theme's roles. */
object ColorSource {
    @Composable @ReadOnlyComposable
    fun defaultBackground(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun selectedBackground(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun incompleteBackground(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun defaultText(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun selectedText(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun span4(): Color = ThemeDefaults.current.hint

    @Composable @ReadOnlyComposable
    fun span5(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun progressTrack(): Color = ThemeDefaults.current.highlight
}

/** The track list's text styles. */
object QubeTypography {
    @Composable @ReadOnlyComposable
    fun titleStyle(): TextStyle = TypographyProvider.typography.current.h5

    @Composable @ReadOnlyComposable
    fun bodyStyle(): TextStyle = TypographyProvider.typography.current.p3

    @Composable @ReadOnlyComposable
    fun captionStyle(): TextStyle = TypographyProvider.typography.current.caption
}

val LocalQubeTextStyles: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography

fun TextStyle.emphasized(): TextStyle = copy(fontWeight = FontWeight.Bold)

fun TextStyle.normal(): TextStyle = copy(fontWeight = FontWeight.Normal)

@Composable
fun StyledText(modifier: Modifier = Modifier, text: String, color: Color, style: TextStyle) =
    app.richtext.StyledText(modifier = modifier, text = text, color = color, style = style)
