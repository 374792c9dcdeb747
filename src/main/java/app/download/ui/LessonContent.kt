/*
 * Renders the success state by handing its klass room and downloaded lesson to
 * OfflineLessonScreen, inside a box that takes the caller's modifier.
 */
package app.download.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.download4.DownloadedVideoLesson
import app.download.lesson2.OfflineLessonScreen
import lesson.LessonResult as LessonUiState

@Composable
fun LessonContent(modifier: Modifier, uiState: LessonUiState.Success) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The Success state must carry a DownloadedVideoLesson; any other lesson type makes this
        // cast throw.
        OfflineLessonScreen.LessonScreenContent(
            Modifier.fillMaxSize(),
            (uiState.klassRoom),
            (uiState.downloadedLesson as DownloadedVideoLesson)
        )
    }
}
