/*
 * When the restart use case reports a finished download, shows a dialog: continuing calls
 * finishTransaction and closing calls startTransaction. Each call is launched in viewModelScope
 * because the dialog callbacks are not suspend functions.
 */
package app.ticker

import androidx.lifecycle.viewModelScope
import com.melroren.qube.R
import com.melroren.qube.feature.main.MainViewModel
import kotlinx.coroutines.launch

internal suspend fun MainViewModel.checkDownloading() {
    // If this returns false, no dialog is shown and neither transaction method runs.
    if (downloadRestartUseCase.isDownloadComplete()) {
        showDialog(
            message = getString(R.string.dialog_download_restart_title),
            submitLabel = getString(R.string.button_download_continue),
            onSubmitClick = {
                viewModelScope.launch {
                    downloadRestartUseCase.finishTransaction()
                }
            },
            dismissLabel = getString(R.string.button_close),
            onDismissClick = {
                viewModelScope.launch {
                    downloadRestartUseCase.startTransaction()
                }
            }
        )
    }
}
