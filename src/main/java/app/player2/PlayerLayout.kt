/*
 * Stacks the current lesson's screen in a column, with the classroom detail below it in landscape
 * when not fullscreen. The selected item and the fullscreen flag both come from the room state
 * holder provided through the composition local.
 */
package app.player2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.galvavik.quiz.QuizLessonScreen
import app.galvavik.state.LocalKlassRoomStateHolder
import app.galvavik.video.VideoLessonScreen
import app.tracklist.ClassroomDetail
import app.ui.classroom.showKlassRoomContent
import app.ui.util.isLandscape
import lesson2.LessonType
import unsupported.lesson.ui.UnsupportedLessonScreen
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
internal fun VideoFrame(modifier: Modifier = Modifier) {
    val stateHolder = LocalKlassRoomStateHolder.current
    val selectedKlassRoomItem = stateHolder.selectedKlassRoomItem.value
    val isFullScreen = stateHolder.getIsFullscreen().value

    Column(
        modifier = modifier,
    ) {
        // Fullscreen gives the lesson screen the whole column. Otherwise it takes the full width
        // at 16:9; for example, a 360dp-wide column gives a frame 202.5dp tall. zIndex 0 applies
        // in both cases.
        val videoModifier =
            if (isFullScreen) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth()
            }.zIndex(0f)

        // A null selection, or any type other than VIDEO, QUIZ or UNSUPPORTED, falls through to
        // showKlassRoomContent with the same modifier.
        when (selectedKlassRoomItem?.type) {
            LessonType.VIDEO -> VideoLessonScreen(modifier = videoModifier)
            LessonType.QUIZ -> QuizLessonScreen(modifier = videoModifier)
            LessonType.UNSUPPORTED -> UnsupportedLessonScreen(modifier = videoModifier)
            else -> showKlassRoomContent(modifier = videoModifier)
        }

        // The detail appears only in landscape and outside fullscreen, where the frame does not
        // fill the column.
        if (isLandscape() && !isFullScreen) {
            ClassroomDetail(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
            )
        }
    }
}
