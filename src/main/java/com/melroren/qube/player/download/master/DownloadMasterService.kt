/*
 * Runs a foreground Android service that keeps an in-memory queue of download items and reacts to
 * intents that add, update, stop, fail or remove entries. Most actions look up the matching item
 * and hand it to a base-class routine launched on mainScope, while removals are also forwarded to
 * two player download services. Three connectivity callbacks are each paired with their own
 * boolean flow. onCreate sets up the foreground notification, the callbacks and the long-running
 * coroutines; onDestroy posts a per-item summary, unregisters the callbacks and cancels both
 * scopes.
 */
package com.melroren.qube.player.download.master

import galsano.CourseTicketFlow
import android.app.NotificationManager
import download.master.jobs.DownloadMasterServiceBase
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.util.Util
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService
import app.download.usecase.DownloadCompletedUseCase
import app.download.usecase.DownloadFailureUseCase
import app.media2.PlayerType
import catalog.CatalogRepository
import download.master.jobs.DownloadState
import download.master.jobs.NetworkAvailabilityCallback
import com.melroren.qube.player.download.starplayer.StarPlayerDownloadService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DownloadMasterService : DownloadMasterServiceBase() {
    /**
     * Set to the wall-clock time in milliseconds when onCreate runs; it stays 0 before that.
     */
    var startTime = 0L
    /**
     * Nothing in this class assigns these two, so the first notification is built with false and
     * null.
     */
    var hasNotification = false
    var notificationTitle: String? = null

    // 두 스코프는 같은 SupervisorJob 을 공유한다.
    val mainScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * mainScope runs on Dispatchers.IO and ioScope on Dispatchers.Main; because they share a job,
     * cancelling either one ends coroutines from both.
     */
    val ioScope = CoroutineScope(Dispatchers.Main + mainScope.coroutineContext.job)

    override fun onBind(
        intent: Intent?
    ): IBinder? = null

    override fun onCreate() {
        // Hilt fills the @Inject fields during super.onCreate(), so anything that reads them must
        // run after this call.
        super.onCreate()
        startTime = System.currentTimeMillis()

        // A service started with startForegroundService must call startForeground soon or the
        // system stops it, so this comes before any other setup.
        startForeground(
            1196354,
            createForegroundNotification(
                this,
                downloadQueue,
                hasNotification,
                notificationTitle
            )
        )

        mainScope.launch {
            registerNetworkCallbacks(this@DownloadMasterService)
        }

        // Each of the three callbacks is unregistered in onDestroy; registering the same callback
        // object twice makes ConnectivityManager throw.
        getConnectivityManager().registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(), cellularCallback
        )
        getConnectivityManager().registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(), wifiCallback
        )
        getConnectivityManager().registerDefaultNetworkCallback(defaultNetworkCallback)

        // Collection and the main loop get separate coroutines so they run at the same time, and
        // under the SupervisorJob a failure in one does not cancel the others.
        mainScope.launch {
            startCollecting(this@DownloadMasterService)
        }

        mainScope.launch {
            runMainLoop(
                this@DownloadMasterService
            )
        }
    }

    companion object {
        /**
         * 다운로드된 강의가 20개 이하일 때만 true
         */
        suspend fun canDownloadLessons(
            service: DownloadMasterService
        ) : Boolean {
            // Suspends on the repository count, so with 20 stored lessons this returns true and
            // with 21 it returns false.
            val numberOfLessons = service.downloadLessonRepository.count()
            return (numberOfLessons <= 20)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        // The summary is posted only when items remain; with an empty queue, only the foreground
        // notification is removed.
        if (!downloadQueue.isEmpty()) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val inboxStyle = NotificationCompat.InboxStyle()
            val iterator: MutableIterator<DownloadItem> = downloadQueue.iterator()
            while (iterator.hasNext()) {
                val downloadItem = iterator.next()
                val title = when (downloadItem.state) {
                    DownloadState.Queued -> "[대기중] ${downloadItem.title}"
                    // Progress is printed with no decimals, so 42.6 becomes "[43%] " in front of
                    // the title.
                    DownloadState.Downloading -> "[%.0f%%] ".format(
                        downloadItem.progress
                    ) + downloadItem.title

                    DownloadState.Completed ->
                        "[성공] ${downloadItem.title}"

                    DownloadState.Failed ->
                        "[실패] ${downloadItem.title}"
                }

                inboxStyle.addLine(title)

            }

            val builder =
                NotificationCompat.Builder(
                    this,
                    "video_download_channel"
                )
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setColor(Color.parseColor("#0058DB"))
                .setContentTitle("다운로드 서비스")
                .setContentText("다운로드 완료")
                .setStyle(inboxStyle)

            val notification = builder.build()

            // Uses an id separate from the foreground notification that stopForeground(true) just
            // removed.
            notificationManager.notify(
                1196355,
                notification
            )
        }

        // 네트워크 콜백 해제
        getConnectivityManager().unregisterNetworkCallback(cellularCallback)
        getConnectivityManager().unregisterNetworkCallback(wifiCallback)
        getConnectivityManager().unregisterNetworkCallback(defaultNetworkCallback)

        // Runs after the callbacks are unregistered and ends any coroutine still running from
        // onCreate or onStartCommand.
        mainScope.cancel()
        ioScope.cancel()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent or missing action is ignored, and every path returns START_NOT_STICKY, so
        // the system does not recreate a killed service with a null intent.
        if (intent == null) return START_NOT_STICKY
        when (intent.action ?: return START_NOT_STICKY) {
            "ACTION_START_DOWNLOAD" -> {
                val key = intent.getStringExtra("EXTRA_DOWNLOAD_KEY")
                val url = intent.getStringExtra("EXTRA_DOWNLOAD_URL")
                val title = intent.getStringExtra("EXTRA_DOWNLOAD_TITLE")
                // On API 33 and later the typed overload is used; before that, the as? cast turns
                // a value of the wrong type into null, which drops the request below.
                val player = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("EXTRA_DOWNLOAD_PLAYER", PlayerType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("EXTRA_DOWNLOAD_PLAYER") as? PlayerType
                }
                // The request is dropped silently unless all four extras are present, and a key
                // already queued is not checked, so it is appended again.
                if (key != null && url != null && title != null
                    && player != null
                ) {
                    downloadQueue.addLast(
                        DownloadItem.DownloadItemFactory.create(key, url, title, player)
                    )
                }
            }

            "ACTION_DOWNLOAD_PROGRESS" -> {
                val key = intent.getStringExtra("EXTRA_DOWNLOAD_KEY") ?: return START_NOT_STICKY
                val bytes = intent.getLongExtra("EXTRA_DOWNLOAD_BYTES", 0)
                val percentage = intent.getFloatExtra("EXTRA_DOWNLOAD_PERCENTAGE", 0f)
                // The item is looked up before launching, on the thread running onStartCommand,
                // and is passed on as null when the key is not queued.
                val item = downloadQueue.firstOrNull { it.key == key }
                mainScope.launch {
                    reportProgress(
                        this@DownloadMasterService,
                        key,
                        bytes,
                        percentage,
                        item
                    )
                }
            }

            "ACTION_DOWNLOAD_COMPLETED" -> {
                val key = intent.getStringExtra("EXTRA_DOWNLOAD_KEY") ?: return START_NOT_STICKY
                val bytes = intent.getLongExtra("EXTRA_DOWNLOAD_BYTES", 0)
                // A missing path becomes an empty string instead of ending the request.
                val path = intent.getStringExtra("EXTRA_DOWNLOAD_LOCAL_FILE_PATH") ?: ""
                val item = downloadQueue.firstOrNull { it.key == key }
                mainScope.launch {
                    completeDownload(
                        this@DownloadMasterService,
                        key,
                        bytes,
                        path,
                        item
                    )
                }
            }

            "ACTION_REMOVE_DOWNLOAD" -> {
                val key = intent.getStringExtra("EXTRA_DOWNLOAD_KEY") ?: return START_NOT_STICKY
                // Every queued item with this key is removed, and removal is then sent to both
                // player download services whatever the item's player type was.
                downloadQueue.removeIf { it.key == key }

                startForegroundService(
                    Intent(this, StarPlayerDownloadService::class.java).apply {
                        action =
                            "ACTION_STAR_PLAYER_DOWNLOAD_REMOVE"
                        putExtra("EXTRA_REQUEST_KEY", key)
                    }
                )
                Util.startForegroundService(
                    this,
                    Intent(this, VideoContentDownloadService::class.java).setAction("com.google.android.exoplayer.downloadService.action.REMOVE_DOWNLOAD").putExtra("foreground", true)
                        .putExtra("content_id", key)
                )
            }

            "ACTION_DOWNLOAD_STOPPED" -> {
                val key = intent.getStringExtra("EXTRA_DOWNLOAD_KEY") ?: return START_NOT_STICKY
                // The item goes back to Queued before stopDownload runs; for an unknown key the
                // queue is unchanged, but stopDownload still runs.
                downloadQueue.firstOrNull { it.key == key }?.state = DownloadState.Queued
                mainScope.launch {
                    stopDownload(this@DownloadMasterService, key)
                }
            }

            "ACTION_DOWNLOAD_FAILED" -> {
                val key = intent.getStringExtra("EXTRA_DOWNLOAD_KEY") ?: return START_NOT_STICKY
                val reason = intent.getStringExtra("EXTRA_DOWNLOAD_FAIL_REASON") ?: ""
                // As with progress and completion, the item may be null, and a missing reason was
                // turned into an empty string just above.
                val item = downloadQueue.firstOrNull { it.key == key }
                mainScope.launch {
                    reportFailure(
                        this@DownloadMasterService,
                        key,
                        reason,
                        item
                    )
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * The !! throws if the system returns no ConnectivityManager.
     */
    fun getConnectivityManager() =
        getSystemService(ConnectivityManager::class.java)!!


    @Inject
    lateinit var settings : CourseTicketFlow

    @Inject
    lateinit var downloadConfig : DownloadCompletedUseCase

    @Inject
    lateinit var failureUseCase : DownloadFailureUseCase

    @Inject
    lateinit var downloadLessonRepository : CatalogRepository

    /**
     * These flows start false, and each is handed to one of the callbacks below.
     */
    val networkAvailable =
        MutableStateFlow(false)

    val cellularAvailable =
        MutableStateFlow(false)

    val wifiAvailable =
        MutableStateFlow(false)

    val isDownloadPaused = MutableStateFlow(false)

    val cellularCallback = NetworkAvailabilityCallback(cellularAvailable)
    val wifiCallback = NetworkAvailabilityCallback(wifiAvailable)
    val defaultNetworkCallback =
        NetworkAvailabilityCallback(networkAvailable)

    /**
     * New downloads are appended to the end, and lookups take the first item whose key matches.
     */
    val downloadQueue =
        ArrayDeque<DownloadItem>()
}
