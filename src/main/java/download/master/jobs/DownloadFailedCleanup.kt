/*
 * Reports a failure, marks any in-memory item Failed, and then shows the failure message to the
 * user.
 */
package download.master.jobs

import com.melroren.qube.player.download.master.DownloadItem
import com.melroren.qube.player.download.master.DownloadMasterService
import kotlinx.coroutines.launch

internal suspend fun DownloadMasterService.downloadFailedCleanup(id: String, message: String, item: DownloadItem?) {
    downloadFailureUseCase.invoke(id, message)
    item?.let {
        it.state = DownloadItemState.Failed
    }

    // Launched separately, so the caller returns without waiting for the message to show.
    ioScope.launch {
        showDownloadFailedMessage(message)
    }
}
