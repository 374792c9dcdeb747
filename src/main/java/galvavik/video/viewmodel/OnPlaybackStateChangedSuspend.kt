/*
 * Forwards a playback state change to the buffering report's fetchComment when invoked; the
 * coroutine scope argument is not used.
 */
package galvavik.video.viewmodel

import kotlinx.coroutines.CoroutineScope
import lesson2.PlaybackState2

@Suppress("PrivatePropertyName", "FunctionName")
class OnPlaybackStateChangedSuspend(
    private val viewModel: VideoLessonViewModel,
    private val playbackState: PlaybackState2,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope)
    = suspendCommentOnPlaybackStateChanged()

    private suspend fun suspendCommentOnPlaybackStateChanged() {
        viewModel.bufferingReportUseCase.fetchComment(playbackState)
    }

}
