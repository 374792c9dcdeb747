/*
 * Reports a failed download and its message through the failure use case, then marks any in-memory
 * item as Failed.
 */
package download.master.jobs

import com.melroren.qube.player.download.master.DownloadItem
import com.melroren.qube.player.download.master.DownloadMasterService

internal suspend fun DownloadMasterService.downloadFailedAction(id: String, message: String, item: DownloadItem?) {
    downloadFailureUseCase.invoke(id, message)
    item?.let {
        it.state = DownloadItemState.Failed
    }
}
