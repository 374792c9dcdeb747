package app.course.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.courselist.VideoLessonUiModel

/** The lecture header under the course and klass cards' argument names. */
@Composable
internal fun LectureCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: CharSequence,
    coverImageUrl: String,
    isEnabled: Boolean,
    isProgress: Boolean,
    visible: Boolean,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) = LectureCard(
    modifier = modifier,
    title = title,
    subTitle = subtitle.toString(),
    coverImageUrl = coverImageUrl,
    isEnabled = isEnabled,
    isProgress = isProgress,
    isExpanded = visible,
    mutableInteractionSource = interactionSource,
    onClick = onClick,
    onLongClick = onLongClick,
)

/** A package's lesson row: no long press; [isEnabled] is the lesson's own flag, which the card reads. */
@Composable
fun VideoLessonCard(modifier: Modifier = Modifier, videoLessonUiModel: VideoLessonUiModel, onClick: () -> Unit, isEnabled: Boolean) =
    VideoLessonCard(modifier = modifier, videoLessonUiModel = videoLessonUiModel, onClick = onClick, onLongClick = {})
