/*
 * Sends a download service a start request for one lesson. The lesson's player kind is mapped to a
 * player type, and its ticket lesson id, origin URL, title and that type go as extras on an intent
 * with the start-download action.
 */
package app.download

import android.content.Context
import android.content.Intent
import app.core.ContextHolder
import app.download4.DownloadedVideoLesson
import app.media2.PlayerType
import lesson2.LessonContent
import com.melroren.qube.player.download.master.DownloadMasterService

class DownloadStarter(override val context: Context) : ContextHolder {
    fun startDownload(lesson: DownloadedVideoLesson) {
        val downloadKey = lesson.ticketLessonId
        // Kinds other than these two throw here, before any intent is sent.
        val playerType: PlayerType = when (lesson.player) {
            LessonContent.VideoContent.PlayerKind.Airklass -> PlayerType.ExoPlayer
            LessonContent.VideoContent.PlayerKind.StarPlayer -> PlayerType.StarPlayer
            else -> throw RuntimeException("Unsupported player")
        }
        val downloadUrl = lesson.originUrl
        val downloadTitle = lesson.lessonTitle
        val intent =
            Intent(
                context,
                DownloadMasterService::class.java
            ).apply {
                this.action = "ACTION_START_DOWNLOAD"
                putExtra("EXTRA_DOWNLOAD_KEY", downloadKey)
                putExtra("EXTRA_DOWNLOAD_URL", downloadUrl)
                putExtra("EXTRA_DOWNLOAD_TITLE", downloadTitle)
                putExtra("EXTRA_DOWNLOAD_PLAYER", playerType)
            }
        // Starts the service as a foreground service, a call available from API 26 on.
        context.startForegroundService(intent)
    }
}
