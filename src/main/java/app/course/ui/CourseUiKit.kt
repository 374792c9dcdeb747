package app.course.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.typography.Typography
import app.typography.TypographyProvider
import course.ui.state.ProgressUiModel
import ui.theme.ThemeDefaults

/** Colours of the course detail page: progress card, timeline and tab row. */
internal object NavigationBarPadding {
    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun tabBackgroundColor(): Color = ThemeDefaults.current.container

    @Composable @ReadOnlyComposable
    fun dividerColor(): Color = ThemeDefaults.current.highlight

    @Composable @ReadOnlyComposable
    fun imagePlaceholderColor(): Color = ThemeDefaults.current.primary

    @Composable @ReadOnlyComposable
    fun titleColor(): Color = ThemeDefaults.current.shadow

    @Composable @ReadOnlyComposable
    fun neutralColor(): Color = ThemeDefaults.current.hint

    @Composable @ReadOnlyComposable
    fun activeColor(): Color = ThemeDefaults.current.secondary

    @Composable @ReadOnlyComposable
    fun inactiveColor(): Color = ThemeDefaults.current.divider

    @Composable @ReadOnlyComposable
    fun highlightColor(): Color = ThemeDefaults.current.inverse

    @Composable @ReadOnlyComposable
    fun trackColor(): Color = ThemeDefaults.current.highlight

    @Composable @ReadOnlyComposable
    fun cardColor(): Color = ThemeDefaults.current.accent

    @Composable @ReadOnlyComposable
    fun cardAccentColor(): Color = ThemeDefaults.current.inverse.copy(alpha = 0.1f)
}

/** Text styles of the course timeline. */
internal object TextStyleDefaults {
    @Composable @ReadOnlyComposable
    fun bodyStyle(): TextStyle = TypographyProvider.typography.current.p4

    fun styled(style: TextStyle): TextStyle = style
}

internal val ProvidableCompositionLocal<Typography>.paragraph_2: TextStyle
    @Composable @ReadOnlyComposable get() = current.p2

internal object CornerShapes {
    fun rounded(radius: Float) = RoundedCornerShape(radius.dp)
}

/** The course card's timeline: dates, title, progress bar and progress summary. */
@Composable
internal fun CourseTimelineSectionEntry(
    modifier: Modifier = Modifier,
    startDate: String,
    endDate: String,
    progress: Float?,
    progressText: String?,
    title: String,
    state: ProgressUiModel?,
    isHighlighted: Boolean,
) = drawEntry(modifier, startDate, endDate, progress, progressText, title, state, isHighlighted)
