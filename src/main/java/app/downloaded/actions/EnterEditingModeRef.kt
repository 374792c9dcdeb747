/*
 * Empties the selection map first and then sets loaded to true, so no earlier selection survives.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class EnterEditingModeRef(private val viewModel: DownloadedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.selectedVideoIdsByLesson.value = emptyMap()
        viewModel.loaded.value = true
    }
}
