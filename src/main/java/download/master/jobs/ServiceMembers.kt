package download.master.jobs

import android.widget.Toast
import com.melroren.qube.player.download.master.DownloadItem
import com.melroren.qube.player.download.master.DownloadMasterService

internal val DownloadMasterService.downloadCompletedUseCase get() = downloadConfig

internal val DownloadMasterService.downloadFailureUseCase get() = failureUseCase

internal val DownloadMasterService.downloadProgressUseCase get() = settings

internal suspend fun DownloadMasterService.canDownloadLessons() = DownloadMasterService.canDownloadLessons(this)

/** Shown on the main thread: the caller launches it on the service's main-dispatcher scope. */
internal fun DownloadMasterService.showDownloadFailedMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

internal suspend fun DownloadFailedCleanup(service: DownloadMasterService, key: String, message: String, item: DownloadItem?) =
    service.downloadFailedCleanup(key, message, item)
