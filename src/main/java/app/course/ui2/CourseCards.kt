/*
 * Renders an expandable card for a course: a LectureCard header and, while visible is true, each
 * klass title followed by its video lesson cards. One MutableInteractionSource is created here and
 * passed to the header, so presses recorded on it drive the press-scale animation of the whole
 * card. A click on a video reports that klass's ticketKey and the video key through onClickVideo.
 * A long click on the header reports every video key grouped by ticketKey.
 */
package app.course.ui2

import androidx.compose.animation.AnimatedVisibility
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
import app.richtext.StyledText
import app.textstyle.toTextStyle
import app.typography.TypographyProvider
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.testTag
import com.melroren.qube.R
import ui.courselist.ExpandableCourseUiModel
import ui.theme.ThemeDefaults

@Composable
fun CourseCard(
    modifier: Modifier = Modifier,
    courseCardUiModel: ExpandableCourseUiModel,
    visible: Boolean,
    onClick: () -> Unit,
    onClickVideo: (String, String) -> Unit,
) {
    // Remembered so the same source survives recomposition; the press state read below only
    // changes through interactions recorded on this source, which is handed to LectureCard.
    val interactionSource = remember { MutableInteractionSource() }
    // The target is 0.99 while pressed and 1 otherwise; a stiffness of 50 makes both the shrink
    // and the return slow, and a damping ratio of 0.75 lets the spring overshoot slightly before
    // settling.
    val scale by animateFloatAsState(
        if (interactionSource.collectIsPressedAsState().value) 0.99f else 1f,
        spring(dampingRatio = 0.75f, stiffness = 50f),
        label = ""
    )

    Column(
        modifier
            .testTag("downloaded_course_card")
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(8.dp))
            .background(ThemeDefaults.defaultTheme.current.container)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        // The subtitle is the video count formatted into a string resource, e.g. a videoCount of
        // 12 is passed as the text "12".
        LectureCard(
            title = courseCardUiModel.title,
            subtitle = R.string.text_curriculum_chapter_video_count.getFormattedStringOrEmpty(
                courseCardUiModel.videoCount.toString()
            ),
            coverImageUrl = courseCardUiModel.coverImageUrl,
            isEnabled = false,
            isProgress = true,
            visible = visible,
            interactionSource = interactionSource,
            onClick = onClick,
            onLongClick = {
                courseCardUiModel.onLongClick.invoke(
                    courseCardUiModel.klasses.associate {
                        // Groups video keys by klass ticketKey: klasses A with videos v1, v2 and B
                        // with v3 give {A: {v1, v2}, B: {v3}}. If two klasses share a ticketKey,
                        // associate keeps only the later klass's set, and toSet drops repeated
                        // video keys.
                        it.ticketKey to it.videos.map { it.key }.toSet()
                    }
                )
            }
        )
        // Uses the same visible flag that is passed to the header, so the header and the expanded
        // list stay in step.
        AnimatedVisibility(
            visible = visible
        ) {
            Column(
                Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Klasses appear in list order; 12 dp separates each title from its video group
                // and from the next klass.
                courseCardUiModel.klasses.forEach { klass ->
                    StyledText(
                        modifier = Modifier.testTag("lecture_card_klass_title"),
                        text = klass.title,
                        style = TypographyProvider.typography.current.body4.toTextStyle(),
                        color = ThemeDefaults.defaultTheme.current.secondary,
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        for (video in klass.videos) {
                            // Each video's click is wrapped to add its klass ticketKey to the
                            // video key, while its long click is forwarded unchanged from the
                            // model.
                            VideoLessonCard(
                                modifier = Modifier.fillMaxWidth(),
                                videoLessonUiModel = video,
                                onClick = {
                                    onClickVideo(klass.ticketKey, video.key)
                                },
                                onLongClick = video.onLongClick
                            )
                        }
                    }
                }
            }
        }
    }
}
