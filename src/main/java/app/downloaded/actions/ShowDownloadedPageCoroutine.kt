/*
 * Syncs downloaded lessons to the remote side, suspending until the use case's sync returns.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class ShowDownloadedPageCoroutine(
    val viewModel: DownloadedViewModel
) {

    suspend fun execute() {
        viewModel.downloadedLessonSyncToRemoteUseCase.sync()
    }
}
