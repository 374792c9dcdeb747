/*
 * Asks downloadSessionResolver for a warning about the room. It turns network, mobile-network and
 * limit warnings into a snackbar or an alert, and ignores other values.
 */
package app.curriculum.viewmodel

import com.melroren.qube.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lesson2.Lesson

suspend fun CoroutineScope.downloadLesson(viewModel: CurriculumViewModel, lesson: Lesson) {
    val warning = viewModel.downloadSessionResolver.resolveSession(viewModel.klassRoom)
    when (warning) {
        DownloadSessionWarning.NETWORK -> {
            viewModel.showMessage(viewModel.getString(R.string.snackbar_network_error))
        }

        DownloadSessionWarning.MOBILE_NETWORK -> {
            viewModel.showMessage(viewModel.getString(R.string.snackbar_connect_wifi_for_download))
        }

        DownloadSessionWarning.DOWNLOAD_LIMIT_EXCEEDED -> {
            // The alert has only a primary button, since the secondary argument is null, and it is
            // shown in the tertiary style.
            viewModel.showAlertDialog(
                title = "다운로드 가능한 개수를 초과했어요",
                desc = "한 기기당 최대 20개까지 다운로드를 할 수 있어요. 동영상 삭제 후 다시 시도해 주세요.",
                primaryButton = "확인",
                null,
                isTertiary = true
            )
        }

        else -> {}
    }

    // This check runs for every warning, including the ignored ones. updateStatus runs as a child
    // coroutine on the IO dispatcher, so this function does not wait for it.
    if(warning.needsRefresh) {
        launch(Dispatchers.IO) {
            viewModel.downloadSessionResolver.updateStatus(viewModel.klassRoom, lesson)
        }
    }
}
