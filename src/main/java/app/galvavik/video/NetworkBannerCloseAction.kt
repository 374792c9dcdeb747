/*
 * Click handler that hides the overlay by setting the view model's `resolution` state to
 * `OverlayVisibility.Hidden`.
 */
package app.galvavik.video

import galvavik.video.viewmodel.VideoLessonViewModel
import app.player3.OverlayVisibility

class NetworkBannerCloseAction(private val viewModel: VideoLessonViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resolution.value = OverlayVisibility.Hidden
    }
}
