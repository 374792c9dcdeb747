package app.media.cookie

import app.typing.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This launcher reports playback position changes to the player's listener.
 */
class InitPlayerPositionLauncher(private val qubePlayer: PlayerController2) {

  /**
   * This function queries the player current position repeatedly, and
   * passes each change to the listener.
   */
  suspend fun CoroutineScope.launchPositionReporting() {
    // A cold flow: each collection starts its own polling loop, with its own immediate first
    // emission.
    val currentPositionFlow: Flow<Long> = flow {
      CurrentPositionFlowCollector(qubePlayer).collect(this)
    }
    l_2.v(currentPositionFlow) { position: Long ->
      val player = qubePlayer.player
      qubePlayer.listener?.seekToPositionAccurate(
        position,
        player?.c() == 4
      )
    }
  }
}
