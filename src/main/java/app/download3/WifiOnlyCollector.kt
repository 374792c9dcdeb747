/*
 * Keeps VideoContentDownloadService's requirements in step with the WiFi-only preference flow by
 * sending a SET_REQUIREMENTS intent to the service for each emitted value. collectLatest cancels
 * unfinished handling of an older value, and the function stays suspended while the flow runs.
 */
package app.download3

import storage.DownloadStorageInfo.Companion.from as wifiOnlyDownloadsFlow
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService
import kotlinx.coroutines.flow.collectLatest
import android.content.Intent
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.util.Util

/**
 * Collects the WiFi-only preference and adjusts the service requirements.
 */
suspend fun VideoContentDownloadService.collectWifiOnly() {
    wifiOnlyDownloadsFlow(this).collectLatest { wifiOnly ->
        val reqs = Requirements(if (wifiOnly) 2 else 1)
        Util.startForegroundService(
            this@collectWifiOnly,
            Intent(this@collectWifiOnly, VideoContentDownloadService::class.java).setAction("com.google.android.exoplayer.downloadService.action.SET_REQUIREMENTS").putExtra("foreground", true)
                .putExtra("requirements", reqs)
        )
    }
}
