/*
 * Copies each allowedToDownload value into isDownloadPaused; collectLatest suspends until the flow
 * completes, so this call does not return while the flow is active.
 */
package download.master.jobs

import com.melroren.qube.player.download.master.DownloadMasterService
import download.settings.allowedToDownload
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DownloadMasterService.registerNetworkCallbacksAction() {
    allowedToDownload.collectLatest { allowed ->
        isDownloadPaused.value = allowed
    }
}
