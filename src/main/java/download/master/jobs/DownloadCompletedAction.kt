/*
 * Records a finished download through the completed use case, then sets any in-memory item to full
 * progress and Completed.
 */
package download.master.jobs

import com.melroren.qube.player.download.master.DownloadItem
import com.melroren.qube.player.download.master.DownloadMasterService

internal suspend fun DownloadMasterService.downloadCompletedAction(id: String, time: Long,path: String, item: DownloadItem?) {
    downloadCompletedUseCase.invoke(time, id, path)
    item?.let {
        it.progress = 100F
        it.state = DownloadItemState.Completed
    }
}
