package app.download.lesson2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.download4.DownloadedVideoLesson
import app.klass.model.OfflineKlassRoom

/** The offline lesson screen under the name the downloads route calls it by. */
object OfflineLessonScreen {
    @Composable
    fun LessonScreenContent(modifier: Modifier, offlineKlassRoom: OfflineKlassRoom, downloadedVideoLesson: DownloadedVideoLesson) =
        app.download.lesson2.LessonScreenContent(modifier, offlineKlassRoom, downloadedVideoLesson)
}
