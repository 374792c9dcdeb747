/*
 * Draws a course as a rounded card whose header shows the title, cover image and a formatted total
 * video count. When `expanded` is true, the card also lists every class with its video lessons.
 * The caller owns the expanded state: the header only forwards `onClick`, and the card reads
 * `expanded` to decide what to show. One interaction source is passed to the header and also
 * drives the press-scale animation, so pressing the header shrinks the whole card. Each video row
 * gets a `CourseVideoClickAction`, which reports the class's `ticketKey` and the video's key
 * through `onClickVideo`.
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
import app.course.list.ExpandableCourseUiModel
import app.richtext.StyledText
import strings.getFormattedStringOrEmpty
import textstyle.toTextStyle
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider

@Composable
fun CourseCard(
    modifier: Modifier = Modifier,
    courseCardUiModel: ExpandableCourseUiModel,
    expanded: Boolean,
    onClick: () -> Unit,
    onClickVideo: (ticketKey: String, videoKey: String) -> Unit
) {
    // `remember` keeps one interaction source across recompositions. Because the header receives
    // it, presses on the header feed the pressed state read below; a new source on each
    // recomposition would drop an ongoing press.
    val interactionSource = remember { MutableInteractionSource() }
    // The card shrinks slightly while it is pressed.
    val scale by animateFloatAsState(
        targetValue = if (interactionSource.collectIsPressedAsState().value) 0.99f else 1f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 50f),
        label = ""
    )
    // Theme colors are read during composition; only `cardBackground` is used, to fill the clipped
    // card.
    val colors = ThemeDefaults.defaultTheme.current
    // Modifier order matters. `graphicsLayer` comes first so the scale applies to the clipped,
    // filled and padded card as one unit. `clip` precedes `background` so the fill follows the 8dp
    // corners. `padding` comes last so the 16dp inset stays inside the background.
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
        // `totalVideoCount` is turned into a String before formatting, so a count of 12 fills the
        // resource's placeholder as "12". The header is always shown wide and unlocked here.
        ChapterHeader(
            title = courseCardUiModel.title,
            subTitle = R.string.text_curriculum_chapter_video_count.getFormattedStringOrEmpty(
                courseCardUiModel.totalVideoCount.toString()
            ),
            coverImageUrl = courseCardUiModel.coverImageUrl,
            isWide = true,
            isLocked = false,
            isExpanded = expanded,
            mutableInteractionSource = interactionSource,
            onClick = onClick
        )

        // The class list animates in and out when `expanded` changes, while the header stays
        // visible in both states.
        AnimatedVisibility(visible = expanded) {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // `spacedBy(12.dp)` applies between every child of this column. That gives 12dp
                // between each class title and its video group, and between one class's videos and
                // the next class's title. An empty `klasses` list shows only the 8dp top padding.
                courseCardUiModel.klasses.forEach { klass ->
                    StyledText(
                        text = klass.title,
                        color = ThemeDefaults.defaultTheme.current.secondary,
                        style = TypographyProvider.typography.current.misc2.toTextStyle()
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Videos within a class are 8dp apart. A fresh click action, capturing the
                        // callback, the class and the video, is built for each row on every
                        // recomposition.
                        klass.videos.forEach { video ->
                            VideoLessonItem(
                                modifier = Modifier.fillMaxWidth(),
                                videoLessonUiModel = video, onClick = CourseVideoClickAction(
                                    onClickVideo, klass, video
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
