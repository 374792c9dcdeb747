/*
 * Hands both string arguments, in their received order, to DownloadedViewModel.onVideoLongClick
 * along with the captured view model.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class VideoLongClickReference(private val viewModel: DownloadedViewModel) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        DownloadedViewModel.onVideoLongClick(viewModel, p0, p1)
    }
}
