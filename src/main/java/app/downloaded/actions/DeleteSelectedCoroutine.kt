/*
 * Deletes every selected video through the use case and reports how many were deleted. It then
 * empties the selection and sets loaded to false.
 */
package app.downloaded.actions

import com.melroren.qube.R
import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

internal suspend fun deleteSelected(viewModel: DownloadedViewModel): Unit {
    // This flattens the per-lesson sets: {A:{x,y}, B:{z}} gives [x,y,z] and a count of 3. An ID
    // stored under two lessons is added, and counted, twice.
    val videos = ArrayList<String>()
    for (entry in viewModel.selectedVideoIdsByLesson.value.entries) {
        for (s in entry.value) {
            videos.add(s)
        }
    }

    viewModel.deleteDownloadedLessonUseCase.updateAll(videos)

    viewModel.showMessage(
        viewModel.getFormattedString(
            R.string.snackbar_video_delete_done_with_count,
            videos.size
        )
    )
    viewModel.selectedVideoIdsByLesson.value = emptyMap()
    viewModel.loaded.value = false
}
