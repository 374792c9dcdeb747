package app.download3

import app.settings.wifiOnlyDownloadsFlow
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the WiFi-only preference and adjusts the service requirements.
 */
suspend fun VideoContentDownloadService.collectWifiOnly() {
    // collectLatest cancels an unfinished update if the preference changes again.
    wifiOnlyDownloadsFlow(this).collectLatest { wifiOnly ->
        val reqs = w8.a_2(if (wifiOnly) 2 else 1)
        // Each emitted preference sends SET_REQUIREMENTS to this service.
        v8.i.k(
            this@collectWifiOnly,
            v8.i.i(this@collectWifiOnly, "com.google.android.exoplayer.downloadService.action.SET_REQUIREMENTS")
                .putExtra("requirements", reqs)
        )
    }
}
