/*
 * Acts as the download service for video content and reacts to DownloadManager events. While a
 * download is running, it splits the request id into a version number and a cookie URL and stores
 * them on the shared resolver. Completion and failure are passed as intents to
 * DownloadMasterService, carrying the id plus either the byte count and URI or the failure
 * message. On creation it registers itself as listener, refreshes a notification for each current
 * download every second and runs collectWifiOnly, all on a main-thread scope that is cancelled in
 * onDestroy.
 */
package com.melroren.qube.player.download.exoplayer

import android.content.Intent
import android.widget.Toast
import app.download3.BaseDownloadService
import app.download3.updateDownloadingNotification
import app.download3.DownloadSignedCookieResolver
import app.download3.collectWifiOnly
import app.sync.SyncStateStore
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.melroren.qube.player.download.master.DownloadMasterService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoContentDownloadService : BaseDownloadService(), DownloadManager.Listener {

    @Inject
    internal lateinit var manager: DownloadManager

    @Inject
    internal lateinit var signedCookieProvider: SyncStateStore

    @Inject
    internal lateinit var downloadSignedCookieResolver: DownloadSignedCookieResolver

    /**
     * Both scopes share this SupervisorJob, so a failing child does not cancel its siblings.
     * Cancelling either scope cancels the job and with it every coroutine in both scopes.
     */
    private val mainScopeJob = SupervisorJob()
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + mainScopeJob)
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + mainScopeJob)

    override fun onDownloadsPausedChanged(
        downloadManager: DownloadManager,
        downloadsPaused: Boolean
    ) {
        // Only the switch to paused shows a toast, and resuming is silent.
        if (downloadsPaused) {
            Toast.makeText(this, "다운로드가 중지됐어요.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        when (download.state) {
            Download.STATE_DOWNLOADING -> {
                // The request id holds the video id, followed by the remaining parts joined with "-"
                val key = download.request.id
                // For an id like "123-abc-def" this gives version 123 and cookie URL "abc-def". If
                // the first part is not a number, the version falls back to 0, but the URL is
                // still taken from the rest.
                val klassVideoAssetDto = try {
                    key.split("-").first().toLong()
                } catch (e: Exception) {
                    -0L
                }
                // The resolver holds one current value, so with several downloads it reflects
                // whichever entered the downloading state last.
                downloadSignedCookieResolver.currentVersion = klassVideoAssetDto
                downloadSignedCookieResolver.cookieUrl = key.split("-").drop(1).joinToString("-")
            }
            Download.STATE_COMPLETED -> {
                val key = download.request.id
                val contentSize = download.bytesDownloaded
                val localFilePath = download.request.uri.toString()
                Intent(this, DownloadMasterService::class.java).apply {
                    action = "ACTION_DOWNLOAD_COMPLETED"
                    putExtra("EXTRA_DOWNLOAD_KEY", key)
                    putExtra("EXTRA_DOWNLOAD_BYTES", contentSize)
                    putExtra("EXTRA_DOWNLOAD_LOCAL_FILE_PATH", localFilePath)
                }.also {
                    startForegroundService(it)
                }
            }
            Download.STATE_FAILED -> {
                // A null exception or a null message is replaced with a generic text, so the
                // intent always carries a reason.
                val exception = finalException ?: Exception("Unknown Error")
                val key = download.request.id
                val exceptionMessage = exception.message ?: "Unknown Error"
                Intent(this, DownloadMasterService::class.java).apply {
                    action = "ACTION_DOWNLOAD_FAILED"
                    putExtra("EXTRA_DOWNLOAD_KEY", key)
                    putExtra("EXTRA_DOWNLOAD_FAIL_REASON", exceptionMessage)
                }.also {
                    startForegroundService(it)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Shows the foreground notification only when the service was not started in foreground
        // and the updater reports that it needs to be.
        foregroundNotificationUpdater?.also {
            if (!startedInForeground
                && it.needsStartedForeground
            )
                it.showNotificationIfNotAlready()
        }
        mainScope.launch {
            monitorDownloads()
        }
        manager.addListener(this)
        mainScope.launch {
            collectWifiOnly()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        ioScope.cancel()
        // Pairs with addListener in onCreate, so the manager keeps no reference to a destroyed
        // service.
        manager.removeListener(this)
    }

    private suspend fun monitorDownloads() {
        // Waits one second before the first pass, then refreshes each current download in its own
        // coroutine every second. The loop ends only when mainScope is cancelled.
        delay(1000L)
        while (true) {
            manager.currentDownloads.forEach { download ->
                mainScope.launch {
                    updateDownloadingNotification(download)
                }
            }
            delay(1000L)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
