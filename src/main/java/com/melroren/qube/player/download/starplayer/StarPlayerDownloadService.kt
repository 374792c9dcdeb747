/*
 * Keeps a foreground service running that queues download requests from start intents and hands
 * them, one at a time and in arrival order, to DownloadLoopCoroutine on the IO dispatcher. Two
 * main-thread loops share pendingRequests: one runs the head request, and the other stops the
 * service once the list stays empty. Remove intents drop every request with a key and delete its
 * file. Network callbacks registered in onCreate are unregistered in onDestroy, which also cancels
 * the shared job.
 */
package com.melroren.qube.player.download.starplayer

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.typing.CoroutineUtils
import storage.DownloadStorageInfo
import download.master.jobs.NetworkAvailabilityCallback
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StarPlayerDownloadService : Service() {
    /**
     * Removal matches on key alone, so requests with one key and different URLs are removed
     * together.
     */
    data class DownloadRequest(
        val key: String,
        val url: String,
    )

    /**
     * Both scopes share this job, so cancelling either one also cancels the other's coroutines.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    private val mainScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * The flow starts at false, before any callback reports. The Wi-Fi callback is registered for
     * Wi-Fi networks only, and anyNetworkState for the default network.
     */
    private val wifiNetworkState = NetworkAvailabilityCallback(
        connectedState = MutableStateFlow(false),
    )
    private val anyNetworkState = NetworkAvailabilityCallback(
        connectedState = MutableStateFlow(false),
    )
    /**
     * Lazy because getExternalFilesDir needs the service context, which is not attached while
     * fields are initialised.
     */
    private val downloadDir by lazy { "${getExternalFilesDir(null)}/starplayer" }
    /**
     * Copy-on-write lets the main-thread loops read while onStartCommand adds and an IO coroutine
     * removes.
     */
    private val pendingRequests = CopyOnWriteArrayList<DownloadRequest>()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // True when the setting applies and the active network is neither Wi-Fi nor Ethernet
    private suspend fun shouldPauseDownload(): Boolean {
        // If storage is not allowed, this reports no pause, whatever the network.
        if (!CoroutineUtils.isStorageAllowed(DownloadStorageInfo.forService(this@StarPlayerDownloadService))) {
            return false
        }
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network gives null capabilities, which counts as a pause. A mobile-data-only
        // connection also returns true.
        return !(capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false)
    }

    override fun onCreate() {
        super.onCreate()
        val notification = NotificationCompat.Builder(this, "video_download_channel").apply {
            setSmallIcon(android.R.drawable.stat_sys_download)
            setOngoing(true)
            setAutoCancel(false)
            setColor(Color.parseColor("#0058DB"))
            setContentTitle("다운로드 서비스 실행중")
        }.build()
        startForeground(1196356, notification)
        getSystemService(ConnectivityManager::class.java)!!.registerNetworkCallback(
            NetworkRequest.Builder()
                .apply {
                    addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                }
                .build(), wifiNetworkState,
        )
        getSystemService(ConnectivityManager::class.java)!!.registerDefaultNetworkCallback(anyNetworkState)
        
        // 요청된 작업이 없으면 자동 종료 (1초 대기)
        mainScope.launch {
            // Waiting a second lets a start intent delivered right after onCreate queue its
            // request first.
            delay(1000)
            while (true) {
                stopIfIdle()
                delay(1000)
            }
        }
        
        // 다운로드 루프
        mainScope.launch {
            delay(1000)
            while (true) {
                if (pendingRequests.isNotEmpty()) {
                    // The request stays at the head of the list until it completes, fails or is
                    // removed; each drops every entry with that key.
                    val request = pendingRequests.first()
                    // The loop awaits the run, so only one download is active at a time.
                    withContext(
                        Dispatchers.IO,
                    ) { DownloadLoopCoroutine(this@StarPlayerDownloadService, request.key, request.url).run() }
                }
                delay(1000)
            }
        }
    }

    private suspend fun stopIfIdle() {
        if (pendingRequests.isNotEmpty()) {
            return
        }
        // A start intent within this grace period keeps the service alive. With nothing ever
        // queued, the service stops about 3 s after creation (1 s initial wait plus 2 s).
        delay(2000)
        if (pendingRequests.isEmpty()) {
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ACTION_STAR_PLAYER_DOWNLOAD_START" -> {
                // A start intent missing the key or URL queues nothing.
                val key = intent.getStringExtra("EXTRA_REQUEST_KEY") ?: return START_NOT_STICKY
                val url = intent.getStringExtra("EXTRA_REQUEST_URL") ?: return START_NOT_STICKY
                // Keys are not checked for duplicates, so one key can be queued twice.
                pendingRequests.add(DownloadRequest(key, url))
            }

            "ACTION_STAR_PLAYER_DOWNLOAD_REMOVE" -> {
                val key = intent.getStringExtra("EXTRA_REQUEST_KEY") ?: return START_NOT_STICKY
                ioScope.launch {
                    pendingRequests.removeIf { it.key == key }
                    val downloadFile = File(downloadDir, key)
                    if (downloadFile.exists()) {
                        downloadFile.delete()
                    }
                }
            }
        }
        // The system does not recreate the service after killing it, and the in-memory queue is
        // lost.
        return START_NOT_STICKY
    }

    /**
     * Java callers see this as downloadDirPath().
     */
    @JvmName("downloadDirPath")
    fun getDownloadDir() = downloadDir

    /**
     * Returns the live list, so a caller's changes alter the queue the loops read.
     */
    fun getPendingRequests() = pendingRequests

    suspend fun isDownloadStopped() = shouldPauseDownload()

    /** The main-thread scope: the download loop posts its toasts on it. */
    fun getIOScope() = mainScope

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
        getSystemService(ConnectivityManager::class.java)!!.unregisterNetworkCallback(wifiNetworkState)
        getSystemService(ConnectivityManager::class.java)!!.unregisterNetworkCallback(anyNetworkState)
        // Ends both polling loops, any running download and any pending removal.
        ioScope.cancel()
        mainScope.cancel()
    }
}
