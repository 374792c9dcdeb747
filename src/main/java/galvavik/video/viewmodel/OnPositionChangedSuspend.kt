/*
 * Handles a player position update by storing the position, passing it to the buffering report,
 * then asking the play consumption use case for a consumption and publishing it to
 * currentConsumption only when one is returned.
 */
package galvavik.video.viewmodel

import kotlinx.coroutines.CoroutineScope
import lesson2.VideoConsumption as Consumption

@Suppress("PrivatePropertyName", "FunctionName")
class OnPositionChangedSuspend(
    private val viewModel: VideoLessonViewModel,
    private val position: Long,
    private val playWhenReady: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope)
    = suspend0()

    private suspend fun suspend0() {
        with(viewModel) {
            playbackPosition.value = position
            suspend0(position)
            val consumption = suspend1(position, playWhenReady)
            // A null consumption returns early, leaving currentConsumption at its previous value.
            val notNullConsumption = consumption?: return

            currentConsumption.value = notNullConsumption
        }
    }

    private fun suspend0(position: Long) {
        viewModel.bufferingReportUseCase.updateCommentById(position)
    }

    private suspend fun suspend1(position: Long, playWhenReady: Boolean): Consumption? {
        return viewModel.playConsumptionUseCase.loadConsumption(position, playWhenReady)
    }

}
