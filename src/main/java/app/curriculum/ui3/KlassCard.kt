/*
 * Draws a single class as a rounded card with a header (title, cover image and video count) and,
 * when `expanded`, its video lessons. `expanded` comes from the caller; the card only forwards
 * header clicks through `onClick`. A shared interaction source links header presses to a spring
 * animation that shrinks the whole card to 99%. Each lesson row receives a
 * `KlassVideoClickAction`, which reports this class's `ticketKey` and the lesson key through
 * `onClickVideo`.
 */
package app.curriculum.ui3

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
import com.melroren.qube.R
import app.course.list.ExpandableKlassUiModel
import strings.getFormattedStringOrEmpty
import ui.theme.ThemeDefaults

@Composable
fun KlassCard(
    modifier: Modifier = Modifier,
    klassCardUiModel: ExpandableKlassUiModel,
    expanded: Boolean,
    onClick: () -> Unit,
    onClickVideo: (ticketKey: String, videoKey: String) -> Unit
) {
    // Remembered so press state survives recomposition. It is passed to `ChapterHeader`, so only
    // presses on the header trigger the shrink.
    val interactionSource = remember { MutableInteractionSource() }
    // The card shrinks slightly while it is pressed.
    val scale by animateFloatAsState(
        targetValue = if (interactionSource.collectIsPressedAsState().value) 0.99f else 1f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 50f),
        label = ""
    )
    val colors = ThemeDefaults.defaultTheme.current
    // `graphicsLayer` comes first so the scale covers the clipped background and padded content
    // together without changing layout size. `clip` precedes `background` so the fill keeps the
    // 8dp rounded corners.
    Column(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(8.dp))
            .background(colors.cardBackground)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        // The subtitle uses videoCount, and isWide is false here, unlike CourseCard.
        ChapterHeader(
            title = klassCardUiModel.title,
            subTitle = R.string.text_curriculum_chapter_video_count.getFormattedStringOrEmpty(
                klassCardUiModel.videoCount.toString()
            ),
            coverImageUrl = klassCardUiModel.coverImageUrl,
            isWide = false,
            isLocked = false,
            isExpanded = expanded,
            mutableInteractionSource = interactionSource,
            onClick = onClick
        )

        // Lessons are composed only while visible and animate in and out as `expanded` flips; the
        // header stays in place.
        AnimatedVisibility(visible = expanded) {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Lessons are a flat list spaced 8dp apart, with no per-class title as in the
                // course card. An empty `videos` list leaves only the 8dp top padding.
                klassCardUiModel.videos.forEach { video ->
                    VideoLessonItem(
                        modifier = Modifier.fillMaxWidth(),
                        videoLessonUiModel = video, onClick = KlassVideoClickAction(
                            onClickVideo, klassCardUiModel, video
                        )
                    )
                }
            }
        }
    }
}
