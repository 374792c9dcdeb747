/*
 * Renders an expandable package card with a ChapterHeader showing the title and video count. While
 * isExpanded, the card lists each chapter followed by its video lessons. The
 * MutableInteractionSource created here is shared with the header, so pressing the header shrinks
 * the whole card. The caller owns expansion: header taps go to onClick, and lesson taps reach
 * onClickVideo through ChapterVideoClickAction.
 */
package app.curriculum.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.course.list.ExpandablePackageUiModel
import app.dispatch.sectionTitleStyle
import app.interaction.collectPressedState
import app.resources.getFormattedStringOrEmpty
import app.richtext.StyledText
import app.typography.TypographyProvider
import com.melroren.qube.R
import ui.theme.ThemeDefaults

@Composable
fun PackageCard(
    modifier: Modifier = Modifier,
    packageCardUiModel: ExpandablePackageUiModel,
    isExpanded: Boolean,
    onClick: () -> Unit,
    onClickVideo: (String, String) -> Unit,
) {

    // remember keeps one source across recompositions, so the press state collected from it is not
    // lost.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectPressedState()
    // The card shrinks slightly while its header is pressed.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.99f else 1f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 50f),
        label = "",
    )

    val colorScheme = ThemeDefaults.defaultTheme.current
    val typography = TypographyProvider.typography.current

    // graphicsLayer scales only the drawing, not the measured size, so neighbours stay put. Clip
    // precedes background so the fill gets rounded corners, and padding comes last so content sits
    // 16dp inside the fill.
    Column(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = colorScheme.container)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ChapterHeader(
            title = packageCardUiModel.title,
            subTitle = getFormattedStringOrEmpty(
                textId = R.string.text_curriculum_chapter_video_count,
                packageCardUiModel.totalVideoCount.toString(),
            ),
            coverImageUrl = packageCardUiModel.coverImageUrl,
            isWide = true,
            isLocked = false,
            isExpanded = isExpanded,
            mutableInteractionSource = interactionSource,
            onClick = onClick
        )

        // With the default transitions, the chapter list fades and expands in, then shrinks and
        // fades out, whenever isExpanded changes.
        AnimatedVisibility(visible = isExpanded) {

            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {

                packageCardUiModel.klasses.forEach { chapter ->

                    StyledText(
                        text = chapter.title,
                        color = colorScheme.secondary,
                        style = typography.span4.sectionTitleStyle(),
                    )

                    // This inner column spaces lessons 8dp apart, while the outer 12dp spacing
                    // separates each chapter's title from its lesson block.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        chapter.videos.forEach { lesson ->
                            VideoLessonItem(
                                modifier = Modifier.fillMaxWidth(),
                                videoLessonUiModel = lesson,
                                onClick = ChapterVideoClickAction(
                                    onClickVideo = onClickVideo,
                                    chapter = chapter,
                                    video = lesson
                                )
                            )
                        }

                    }

                }

            }

        }

    }
}
