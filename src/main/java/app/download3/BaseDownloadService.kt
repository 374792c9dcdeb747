package app.download3

import android.app.Notification
import android.content.Intent
import android.os.Build
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.melroren.qube.R
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The injecting base of VideoContentDownloadService: its service component injects it on create,
 * and it hands the injected download manager to ExoPlayer's download service.
 */
abstract class BaseDownloadService :
    DownloadService(FOREGROUND_ID, 1000L, "video_download_channel", R.string.exo_download_notification_channel_name, 0),
    GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    /** Set by a start that asked for the foreground. */
    protected var startedInForeground = false

    /** Puts the service in the foreground at once, before the download manager reports anything. */
    inner class ForegroundNotificationUpdater {
        private var shown = false
        val needsStartedForeground: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        fun showNotificationIfNotAlready() {
            if (!shown) {
                shown = true
                startForeground(FOREGROUND_ID, getForegroundNotification(mutableListOf(), 0))
            }
        }
    }

    protected val foregroundNotificationUpdater: ForegroundNotificationUpdater? = ForegroundNotificationUpdater()

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startedInForeground = startedInForeground || intent?.getBooleanExtra(KEY_FOREGROUND, false) == true
        return super.onStartCommand(intent, flags, startId)
    }

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as DownloadEntryPoint).inject(this as VideoContentDownloadService)
        }
    }

    override fun getDownloadManager(): DownloadManager = (this as VideoContentDownloadService).manager

    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        DownloadNotificationHelper(this, "video_download_channel").buildProgressNotification(
            this,
            android.R.drawable.stat_sys_download,
            null,
            null,
            downloads,
            notMetRequirements
        )

    companion object {
        const val FOREGROUND_ID = 1196357
    }
}
