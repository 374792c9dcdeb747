/*
 * Runs the download service's scheduler once a second. Each tick refreshes the foreground
 * notification, stops the service when nothing is queued or downloading after a start-up grace
 * period, and starts the first queued item. The item goes to the StarPlayer or ExoPlayer download
 * service, chosen by its player ordinal, or to DownloadFailedCleanup when
 * service.canDownloadLessons() is false. Queue and flags are reread every tick, so values set
 * elsewhere, such as by startCollect, take effect within about a second.
 */
package download.master.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.Toast
import com.melroren.qube.player.download.master.createForegroundNotification
import com.melroren.qube.player.download.master.DownloadItem
import com.melroren.qube.player.download.master.DownloadMasterService
import com.melroren.qube.player.download.starplayer.StarPlayerDownloadService
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.util.Util
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun mainLoop(
    service: DownloadMasterService
) {
    while (true) {
        // The loop never exits on its own and ends only when the calling coroutine is cancelled,
        // which happens at this delay.
        delay(1000L)

        val notificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Reposts the notification under a fixed id on every tick, so it tracks queue progress and
        // the flag and title that startCollect sets.
        notificationManager.notify(
            1196354,
            createForegroundNotification(
                service,
                service.downloadQueue,
                service.hasNotification,
                service.notificationTitle
            )
        )

        val curq = service.downloadQueue

        // The first Queued or Downloading item in queue order is picked; when that item is already
        // Downloading, this tick starts nothing.
        val currItem: DownloadItem? =
            curq.firstOrNull { it.state == DownloadState.Queued || it.state == DownloadState.Downloading }

        // Give the service a grace period after start before stopping it when idle
        if (service.startTime + 5000 <= System.currentTimeMillis()) {
            // For example, with startTime 10,000 ms, a tick at 14,500 skips this check, and a tick
            // at 15,000 stops the service if no item is Queued or Downloading.
            if (curq.none { it.state == DownloadState.Queued || it.state == DownloadState.Downloading }) {
                service.stopSelf()
            }
        }

        // An item is started only when Wi-Fi is available or downloads are not paused.
        if (currItem != null && currItem.state == DownloadState.Queued && (
                    service.wifiAvailable.value || !service.isDownloadPaused.value
                    )
        )
        {
            if (service.canDownloadLessons()) {
                // The item is marked Downloading before its service starts, so the next tick does
                // not pick it up and start it again.
                currItem.state = DownloadState.Downloading
                val connectivityManager =
                    service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                // A null capabilities result counts as not cellular, so no toast is shown.
                if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                    service.ioScope.launch {
                        Toast.makeText(
                            service,
                            "모바일 데이터를 사용하여 동영상을 다운로드합니다.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                fun downloadStarPlayerService(
                    key: String,
                    url: String
                ) {
                    val videoIntent = Intent(
                        service, StarPlayerDownloadService::class.java
                    ).apply {
                        action = "ACTION_STAR_PLAYER_DOWNLOAD_START"
                        putExtra("EXTRA_REQUEST_KEY", key)
                        putExtra("EXTRA_REQUEST_URL", url)
                    }

                    service.startForegroundService(videoIntent)
                }

                // Only ordinals 0 and 1 start a download service; the key and URL travel as intent
                // extras or inside an ExoPlayer DownloadRequest.
                when (currItem.player.ordinal) {
                    // StarPlayer download service
                    0 -> downloadStarPlayerService(currItem.key, currItem.url)

                    // ExoPlayer download service
                    1 -> {
                        Util.startForegroundService(
                            service,
                            Intent(service, VideoContentDownloadService::class.java).setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD").putExtra("foreground", true)
                                .putExtra(
                                    "download_request",
                                    DownloadRequest.Builder(currItem.key, Uri.parse(currItem.url)).build()
                                )
                                .putExtra("stop_reason", 0)
                        )
                    }
                }
            } else {
                val key = currItem.key
                // The item is looked up again in the live queue by key and passed to
                // DownloadFailedCleanup on mainScope, together with a download-limit message.
                val item = service.downloadQueue.firstOrNull { it.key == key }
                service.mainScope.launch {
                    DownloadFailedCleanup(
                        service,
                        key = key,
                        message = "한 기기당 최대 20개 까지 다운로드할 수 있어요. 동영상 삭제 후 다시 시도해 주세요." ,
                        item = item
                    )
                }
            }
        }
    }

}
