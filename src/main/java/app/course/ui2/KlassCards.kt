/*
 * Renders an expandable card for a single klass: a LectureCard header and, while visible is true,
 * a video lesson card for each of the klass's videos. It uses the same press-scale handling as the
 * course card, sharing one remembered interaction source with the header. A click on a video
 * reports the klass ticketKey with that video's key. A long click on the header reports all of the
 * klass's video keys under its single ticketKey.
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
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.testTag
import com.melroren.qube.R
import ui.courselist.ExpandableKlassUiModel
import ui.theme.ThemeDefaults

@Composable
fun KlassCard(
    modifier: Modifier = Modifier,
    klassCardUiModel: ExpandableKlassUiModel,
    visible: Boolean,
    onClick: () -> Unit,
    onClickVideo: (String, String) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The animation is the same as on the course card: 0.99 while pressed, 1 at rest, with a slow,
    // slightly underdamped spring.
    val scale by animateFloatAsState(
        if (interactionSource.collectIsPressedAsState().value) 0.99f else 1f,
        spring(dampingRatio = 0.75f, stiffness = 50f),
        label = ""
    )

    Column(
        modifier
            .testTag("downloaded_klass_card")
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
        // The header gets visible as isExpanded, the same flag that drives the video list below.
        // Its long click sends a one-entry map, e.g. ticketKey K with videos v1, v2, v1 gives {K:
        // {v1, v2}}, because toSet drops the repeated key.
        LectureCard(
            title = klassCardUiModel.title,
            subTitle = R.string.text_curriculum_chapter_video_count.getFormattedStringOrEmpty(
                klassCardUiModel.videoCount.toString()
            ),
            coverImageUrl = klassCardUiModel.coverImageUrl,
            isEnabled = false,
            isProgress = false,
            isExpanded = visible,
            mutableInteractionSource = interactionSource,
            onClick = onClick,
            onLongClick = {
                klassCardUiModel.onLongClick.invoke(
                    mapOf(
                        klassCardUiModel.ticketKey to klassCardUiModel.videos.map { it.key }.toSet()
                    )
                )
            }
        )
        // Only the video list animates in and out; the header stays shown.
        AnimatedVisibility(
            visible = visible
        ) {
            Column(
                Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Videos appear in model order, 8 dp apart; with no videos the expanded area holds
                // only its top padding.
                for (video in klassCardUiModel.videos) {
                    VideoLessonCard(
                        modifier = Modifier.fillMaxWidth(),
                        videoLessonUiModel = video,
                        onClick = {
                            onClickVideo(klassCardUiModel.ticketKey, video.key)
                        },
                        onLongClick = video.onLongClick
                    )
                }
            }
        }
    }
}
