/*
 * Combines the Wi-Fi-only setting with the cellular, Wi-Fi and network availability flows. On
 * every emission it sets the notification flag and title that mainLoop reads each second.
 * Wi-Fi-only without Wi-Fi takes precedence over having no network, and otherwise the notice is
 * cleared. The cellular value is ignored, but its changes still trigger a re-evaluation.
 */
package download.master.jobs

import com.melroren.qube.player.download.master.DownloadMasterService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import storage.DownloadStorageInfo.Companion.from as shouldOnlyDownloadInWifiSelection

suspend fun startCollect(
    service: DownloadMasterService
) {
    combine(
        shouldOnlyDownloadInWifiSelection(service),
        service.cellularAvailable,
        service.wifiAvailable,
        service.networkAvailable
    ) { shouldDownloadInWifiOnly, _, wifiAvailable, networkAvailable ->
        if (shouldDownloadInWifiOnly && !wifiAvailable) {
            service.hasNotification = true
            service.notificationTitle = "Wi-Fi 연결이 필요합니다."
        } else if (!networkAvailable) {
            service.hasNotification = true
            service.notificationTitle = "네트워크 연결이 필요합니다."
        } else {
            service.hasNotification = false
            service.notificationTitle = null
        }
    }.collect()
}
