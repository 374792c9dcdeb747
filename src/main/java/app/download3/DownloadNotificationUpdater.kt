/*
 * Reports a download's state to DownloadMasterService by starting it as a foreground service with
 * an intent. A download whose state is 0 produces a stop action carrying only its request id.
 * Every other state produces a progress action with the id, bytes downloaded and percentage.
 */
package app.download3

import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.offline.Download
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService
import com.melroren.qube.player.download.master.DownloadMasterService

/** Forwards the state of a download to [DownloadMasterService]. */
fun VideoContentDownloadService.updateDownloadingNotification(download: Download) {
    val download1 = download
    // State 0 returns early, so stop intents never carry byte or percentage extras.
    if (download1.state == 0) {
        val videoId = download1.request.id
        val intent = Intent(this, DownloadMasterService::class.java)
        intent.action = "ACTION_DOWNLOAD_STOPPED"
        intent.putExtra("EXTRA_DOWNLOAD_KEY", videoId)
        startForegroundService(intent)
        return
    }
    val videoId = download1.request.id
    val downloadBytes = download1.bytesDownloaded
    val downloadPercentage = download1.percentDownloaded
    val ctx = this as Context
    val serviceIntent = Intent(ctx, DownloadMasterService::class.java)
    serviceIntent.action = "ACTION_DOWNLOAD_PROGRESS"
    serviceIntent.putExtra("EXTRA_DOWNLOAD_KEY", videoId)
    serviceIntent.putExtra("EXTRA_DOWNLOAD_BYTES", downloadBytes)
    serviceIntent.putExtra("EXTRA_DOWNLOAD_PERCENTAGE", downloadPercentage)
    ctx.startForegroundService(serviceIntent)
}
