/*
 * Draws a rounded, clickable card for one video lesson. A title and subtitle are stacked on the
 * left, and a small progress indicator sits to their right while the lesson is in progress. When
 * the lesson is disabled, the title and subtitle switch to the hint color and the card ignores
 * taps and long presses.
 */
package app.course.ui2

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
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.colors.ColorProvider
import ui.courselist.VideoLessonUiModel
import app.progress.ProgressIndicator
import app.richtext.StyledText
import app.surface.surfaceColor
import app.testtag.testTag
import app.typography.TypographyProvider
import ui.theme.TextStyleDefaults

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoLessonCard(
    modifier: Modifier = Modifier,
    videoLessonUiModel: VideoLessonUiModel,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val themeColor = ColorProvider.colors
    val typography = TypographyProvider.typography.current
    // One remembered interaction source keeps the pressed state and ripple across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here. clip comes before background and combinedClickable, so the
    // surface and the unbounded ripple are drawn inside the 8dp rounded corners. Padding comes
    // last, so the clickable area includes it while the content sits 16dp in from the sides and
    // 8dp from the top and bottom.
    Box(
        modifier = modifier
            .testTag("lecture_card_video_lesson")
            .clip(RoundedCornerShape(8.dp))
            .background(color = surfaceColor())
            .combinedClickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false),
                enabled = videoLessonUiModel.isEnabled,
                role = Role.Button,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 8.dp, horizontal = 16.dp),
    ) {
        Row {
            // weight(1f) gives the column all the width the indicator leaves. alignByBaseline
            // lines up the column's first baseline, which is the title's, with the indicator.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A title longer than two lines is cut off with an ellipsis. The subtitle below
                // has no line limit.
                StyledText(
                    modifier = Modifier.testTag("lecture_card_video_lesson_title"),
                    text = videoLessonUiModel.title,
                    color = if (videoLessonUiModel.isEnabled) themeColor.tint else themeColor.hint,
                    style = TextStyleDefaults.titleStyle(typography.paragraph3),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                StyledText(
                    modifier = Modifier.testTag("lecture_card_video_lesson_description"),
                    text = videoLessonUiModel.subTitle,
                    color = if (videoLessonUiModel.isEnabled) themeColor.divider else themeColor.hint,
                    style = TextStyleDefaults.bodyStyle(typography.span4),
                )
            }
            if (videoLessonUiModel.isProgress) {
                // size sets 20dp in total and the following padding sits inside it, so the
                // indicator draws in an area 18dp wide and 20dp tall.
                ProgressIndicator(
                    modifier = Modifier
                        .alignByBaseline()
                        .size(20.dp)
                        .padding(start = 2.dp),
                    progress = 1,
                    color = themeColor.hint,
                )
            }
        }
    }
}
