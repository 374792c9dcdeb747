/*
 * Applies a lesson change to the shared view model: it records the lesson and, for video content
 * only, resets the player state, publishes a play consumption with a fresh ticket token, loads
 * buffering state and comments, may warn about mobile data, then republishes metadata.
 */
package galvavik.video.viewmodel

import app.klass.model.DownloadSettingKey
import com.melroren.qube.R
import kotlinx.coroutines.CoroutineScope
import lesson2.Lesson
import lesson2.LessonContent
import lesson2.PlaybackState2

@Suppress("PrivatePropertyName", "FunctionName")
class OnChangedLessonSuspend(
    private val viewModel: VideoLessonViewModel,
    private val lesson: Lesson?,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {

        viewModel.currentLesson = lesson
        // A null lesson or non-video content returns here with currentLesson already replaced, so
        // the player fields keep their old values.
        val content = lesson?.content as? LessonContent.VideoContent?: return

        // Cleared first and set again only in suspendA, so observers see null while the new lesson
        // loads.
        viewModel.metaData.value = null

        val ticketToken = viewModel.ticketTokenProvider.getToken()
        viewModel.playConsumptionUseCase.publish(viewModel.klassRoom, ticketToken, lesson)
        viewModel.playbackSpeed.value = viewModel.klassRoom.getDefaultSpeed()
        viewModel.playbackPosition.value = 0L
        viewModel.errorState.value = null
        viewModel.playBackState.value = PlaybackState2.IDLE

        viewModel.isBuffering.value = viewModel.videoMetaDataUseCase.load(content.videoId)
        viewModel.playPrepareUseCase.readComment(viewModel.klassRoom)

        suspendOnCellularAvailable()
        suspendA(p1, content)
    }

    private suspend fun suspendOnCellularAvailable(): Unit {
        val enableUsingCellular = viewModel.klassRoom.settings[DownloadSettingKey.EnableUsingCellularDataAlert] as Boolean
        when {
            // The lesson!! cannot fail here, because invoke already returned on a null lesson.
            enableUsingCellular &&
                    viewModel.deviceRepository.isCellularConnected() &&
                    !lesson!!.isCompleted() -> viewModel.showMessage(viewModel.getString2(R.string.snackbar_video_played_using_mobile_data_alert))
        }
    }

    private fun suspendA(p1: Any?, content: LessonContent.VideoContent) {
        viewModel.metaData.value = lesson
        // Runs last, after metaData holds the new lesson.
        viewModel.bufferingReportUseCase.postComment(viewModel.klassRoom, lesson!!)
    }

}
