/*
 * Draws one course card: a header row from LectureCard, then for each klass its title and a column
 * of LectureVideoItem rows. The interaction source created here is handed to LectureCard, and its
 * pressed state drives a spring-animated scale that graphicsLayer applies to the whole outer
 * Column. All text, selection flags, image URL and click handlers come straight from the
 * SelectableCourseUiModel.
 */
package app.lecture.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.richtext.StyledText as ChannelTitle
import ui.courselist.SelectableCourseUiModel
import textstyle.toTextStyle
import theme.LocalAppColors
import typography.LocalAppTypography

@Composable
fun CourseLectureCard(
    modifier: Modifier = Modifier,
    selectableCourseUiModel: SelectableCourseUiModel,
) {
    // Shared with the course title so that pressing it scales the whole card.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // While pressed the card shrinks by 1%, so a 400dp-wide card settles near 396dp; the low
    // stiffness of 50 makes the change slow, and a damping ratio of 0.75 lets it overshoot
    // slightly before settling.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.99f else 1f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 50f),
        label = "",
    )

    // graphicsLayer comes first, so the clipped rounded background is scaled along with the
    // content; padding comes last, so the background also fills the 16dp inset around the content.
    Column(
        modifier = (
            (
                modifier
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .clip(RoundedCornerShape(8.dp))
                    .background(LocalAppColors.current.cardBackground)
            ).fillMaxWidth()
        ).wrapContentHeight().padding(16.dp),
    ) {
        // The arguments are positional, so their order must match LectureCard's parameter list;
        // the two Boolean literals are the same for every card.
        LectureCard(
            Modifier,
            selectableCourseUiModel.title,
            false,
            true,
            selectableCourseUiModel.isSelected,
            selectableCourseUiModel.coverImageUrl,
            interactionSource,
            selectableCourseUiModel.onClick,
        )

        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            selectableCourseUiModel.klasses.forEach {
                // Every klass title gets the same test tag, so a test will find one node per klass
                // under this tag.
                ChannelTitle(
                    modifier = Modifier.testTag("lecture_card_klass_title"),
                    text = it.title,
                    color = LocalAppColors.current.titleText,
                    style = toTextStyle(LocalAppTypography.current.subtitle),
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // This inner it shadows the klass it from the outer loop, so it.title here is
                    // the video's title; a klass with no videos shows only its title.
                    it.videos.forEach {
                        LectureVideoItem(
                            title = it.title,
                            isSelected = it.isSelected,
                            onClick = it.onClick,
                        )
                    }
                }
            }
        }
    }
}
