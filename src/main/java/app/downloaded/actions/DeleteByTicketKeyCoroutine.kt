/*
 * Deletes by one ticket key through the use case and shows a snackbar formatted with whatever
 * deleteItem returned. It then clears every selection and sets loaded to false.
 */
package app.downloaded.actions

import com.melroren.qube.R
import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

internal suspend fun deleteByTicketKey(viewModel: DownloadedViewModel, ticketKey: String): Unit {
    val message = viewModel.deleteDownloadedLessonUseCase.deleteItem(ticketKey)

    viewModel.showMessage(
        viewModel.getFormattedString(
            R.string.snackbar_video_delete_done_with_count,
            message
        )
    )
    viewModel.selectedVideoIdsByLesson.value = emptyMap()
    viewModel.loaded.value = false
}
