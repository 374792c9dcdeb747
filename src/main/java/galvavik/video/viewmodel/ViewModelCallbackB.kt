/*
 * Zero-argument callback that forwards every call to handleCallback on the view model.
 */
package galvavik.video.viewmodel

@Suppress("unused")
class ViewModelCallbackB(private val viewModel: VideoLessonViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.handleCallback()
    }
}
