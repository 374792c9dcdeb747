/*
 * Draws one video lesson as a full-width card with rounded corners, a title above a subtitle, and
 * an optional small progress spinner to the right of the text. The model's isEnabled flag controls
 * both clicking and colour. An enabled card reacts to taps with a ripple and calls onClick, and
 * shows its title in the hint colour and its subtitle in the divider colour. A disabled card
 * ignores taps and shows both lines in the selection colour.
 */
package app.curriculum.ui3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.course.list.VideoLessonUiModel
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.colors.cardBackgroundColor
import app.ui.text.toSubtitleStyle
import app.ui.text.toTitleStyle
import ui.theme.ThemeDefaults

/**
 * The opt-in is needed because combinedClickable belongs to the experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoLessonItem(
    modifier: Modifier = Modifier,
    videoLessonUiModel: VideoLessonUiModel,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source, and any ripple it is driving, survives
    // recomposition instead of being recreated each frame.
    val interactionSource = remember { MutableInteractionSource() }
    val colours = ThemeDefaults.defaultTheme.current
    val typography = TypographyProvider.typography.current
    val enable = videoLessonUiModel.isEnabled
    // Used only for the title. The subtitle picks its own colour below, but it falls back to the
    // same selection colour when the card is disabled.
    val themeColor = if (enable) colours.hint else colours.selection

    // The order of the modifiers matters. Clip comes before background, so the card colour fills
    // only the rounded shape. Padding comes last, so the clickable area covers the whole card,
    // padding included, while the content is inset by 16dp horizontally and 8dp vertically.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .background(cardBackgroundColor())
            .combinedClickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = false,
                ),
                enabled = enable,
                role = Role.Button,
                onClick = onClick
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
    ) {
        Row {
            // With weight(1f) the text column takes all the width the spinner leaves over.
            // alignByBaseline on both Row children lines them up by baseline rather than by top
            // edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                StyledText(
                    text = videoLessonUiModel.title,
                    color = themeColor,
                    style = typography.h11.toTitleStyle()
                )
                StyledText(
                    text = videoLessonUiModel.subTitle,
                    color = if (enable) colours.divider else colours.selection,
                    style = typography.span4.toSubtitleStyle()
                )
            }
            // The spinner appears whenever isProgress is true, even on a disabled card, and it
            // always uses the selection colour.
            if (videoLessonUiModel.isProgress) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .alignByBaseline()
                        .size(20.dp)
                        .padding(start = 2.dp),
                    color = colours.selection,
                    strokeWidth = 1.dp
                )
            }
        }
    }
}
