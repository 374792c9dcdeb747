/*
 * Clears every selected video ID before setting loaded to true, so entering always starts from an
 * empty selection.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class EnterEditingModeAction(private val viewModel: DownloadedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.selectedVideoIdsByLesson.value = emptyMap()
        viewModel.loaded.value = true
    }
}
