package download.master.jobs

import com.melroren.qube.player.download.master.DownloadMasterService
import lesson2.DownloadState

/**
 * Only the stored record changes; no in-memory item is updated here.
 */
internal suspend fun DownloadMasterService.downloadStoppedAction(id: String) {
    // Resets the stored progress and puts the download back in the queue
    downloadProgressUseCase.repository.rateLesson(id, 0L, DownloadState.Queued, "", 0f)
}
