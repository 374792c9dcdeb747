/*
 * Forwards its two strings unchanged and in order to DownloadedViewModel.onVideoLongClick for the
 * captured view model.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class VideoLongClickLambda(private val viewModel: DownloadedViewModel) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        DownloadedViewModel.onVideoLongClick(viewModel, p0, p1)
    }
}
