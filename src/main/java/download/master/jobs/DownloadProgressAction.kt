/*
 * Saves a download's current percentage and time in the repository under the Downloading state,
 * then copies the percentage and state onto any in-memory item.
 */
package download.master.jobs

import com.melroren.qube.player.download.master.DownloadItem
import com.melroren.qube.player.download.master.DownloadMasterService
import lesson2.DownloadState

  internal suspend fun DownloadMasterService.downloadProgressAction(id: String,time: Long,percentage: Float,item: DownloadItem?) {
    downloadProgressUseCase.repository.rateLesson(id, time, DownloadState.Downloading, "", percentage)
      item?.let {
          it.progress = percentage
          it.state = DownloadItemState.Downloading
      }

}
