/*
 * Renders a collapsible package card: a LectureCard header and, when expanded, each class title
 * followed by its video lessons. The card shrinks slightly while its header is pressed, because
 * one interaction source drives both the header's clicks and the scale animation. Expansion is
 * controlled by the caller through isExpanded and onClick. Video clicks report the owning class's
 * ticketKey with the video key, and a long press hands the model a map of every class's videos.
 */
package app.course.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.melroren.qube.R
import bc.klassTitleTextStyle
import app.richtext.StyledText
import ui.theme.LocalAppColors
import app.typography.LocalAppTypography
import ui.courselist.ExpandablePackageUiModel
import app.ui.util.appStringResource
import app.ui.util.withTestTag

@Composable
fun PackageCard(
    modifier: Modifier = Modifier,
    packageCardUiModel: ExpandablePackageUiModel,
    isExpanded: Boolean,
    onClick: () -> Unit,
    onClickVideo: (String, String) -> Unit,
) {
    // Remembered so the same source survives recomposition. It is passed to LectureCard, which
    // emits the press interactions that collectIsPressedAsState reads here.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Pressing sets the target to 0.99 and releasing sets it back to 1. The low-bouncy,
    // very-low-stiffness spring makes the change slow and slightly springy rather than instant.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.99f else 1f,
        label = "",
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessVeryLow,
        ),
    )

    // 배경
    Column(
        modifier = modifier
            .withTestTag("downloaded_course_card")
            .graphicsLayer {
                // Scale is applied in the graphics layer before clip and background, so the
                // rounded background and all content shrink together without changing the card's
                // measured size.
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(8))
            .background(LocalAppColors.current.surface)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        // The header is always enabled and not in progress, so its thumbnail always uses the 102dp
        // height. The subtitle is the video count formatted into a string resource.
        LectureCard(
            title = packageCardUiModel.title,
            subTitle = appStringResource(
                R.string.text_curriculum_chapter_video_count,
                packageCardUiModel.videoCount.toString()
            ),
            coverImageUrl = packageCardUiModel.coverImageUrl,
            isEnabled = true,
            isProgress = false,
            isExpanded = isExpanded,
            mutableInteractionSource = interactionSource,
            onClick = onClick,
            onLongClick = {
                packageCardUiModel.onLongClick(
                    packageCardUiModel.klasses.map {
                        // Each class becomes ticketKey mapped to the set of its video keys.
                        // Duplicate video keys collapse in the set, and if two classes share a
                        // ticketKey, toMap keeps the later one.
                        Pair(
                            it.ticketKey,
                            it.videos.map { it.key }.toSet()
                        )
                    }.toMap()
                )
            }
        )

        // Only the content below the header animates in and out; the header stays visible in both
        // states.
        AnimatedVisibility(visible = isExpanded) {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // With no classes, the expanded column still appears with its top padding but has
                // no rows.
                packageCardUiModel.klasses.forEach { klass ->
                    StyledText(
                        modifier = Modifier.withTestTag("lecture_card_klass_title"),
                        text = klass.title,
                        color = LocalAppColors.current.tertiary,
                        style = klassTitleTextStyle(LocalAppTypography.current.span2)
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each video's click passes the enclosing klass.ticketKey along with
                        // video.key, so a lesson is identified by both its class and its own key.
                        // Whether it is enabled comes from the video model.
                        klass.videos.forEach { video ->
                            VideoLessonCard(
                                modifier = Modifier.fillMaxWidth(),
                                videoLessonUiModel = video,
                                onClick = {
                                    onClickVideo(klass.ticketKey, video.key)
                                },
                                isEnabled = video.isEnabled
                            )
                        }
                    }
                }
            }
        }
    }
}
