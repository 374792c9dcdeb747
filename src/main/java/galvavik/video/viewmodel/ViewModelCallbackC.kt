/*
 * Zero-argument callback that forwards every call to handleCallback on the view model.
 */
package galvavik.video.viewmodel

@Suppress("unused")
class ViewModelCallbackC(private val viewModel: VideoLessonViewModel) : () -> Unit {
    override operator fun invoke(): Unit {
        viewModel.handleCallback()
    }
}
