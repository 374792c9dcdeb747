package app.media.cookie

import app.typing.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This launcher queries the buffered position and updates the playback
 * state whenever it changes.
 */
class BufferedPositionLauncher(private val qubePlayer: PlayerController2) {

  /**
   * This function queries the player buffered position repeatedly.
   */
  suspend fun CoroutineScope.launchBufferedPositionUpdates() {
    val bufferedPositionFlow: Flow<Long> = flow {
      BufferedPositionFlowCollector(qubePlayer).collect(this)
    }
    // The emitted position is ignored. Each change only triggers a full playback state refresh, at
    // most once per second.
    l_2.v(bufferedPositionFlow) {
      PlayerController2.updatePlaybackState(qubePlayer)
    }
  }
}
