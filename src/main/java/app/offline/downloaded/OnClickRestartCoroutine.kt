/*
 * Suspending handler: when the device repository reports not synced it shows a network-error
 * message; otherwise it emits Unit on events.
 */
package app.offline.downloaded

import com.melroren.qube.R
import com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel

suspend fun OfflineDownloadedViewModel.onClickRestartCoroutine() {
    if (!deviceRepository.isSynced()) {
        showMessage(getString(R.string.snackbar_network_error))
    } else {
        events.emit(Unit)
    }
}
