package app.media.cookie

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that collects current positions (with 100ms interval) from a player.
 *
 * The collected values are only emitted if they differ from the previous value.
 */
class CurrentPositionFlowCollector(private val qubePlayer: PlayerController2) {
  /**
   * The first reading is always emitted, even -1L without a player. After that, only changes are
   * emitted, at most every 100ms.
   */
  suspend fun collect(collector: FlowCollector<Long>) {
    // query the first position
    var position = currentPosition
    // sync position immediately
    collector.emit(position)
    // wait a while...
    delay(100L)
    // Runs until the collecting coroutine is cancelled.
    while (true) {
      val newPosition = currentPosition
      if (position != newPosition) {
        position = newPosition
        collector.emit(position)
      }
      delay(100L)
    }
  }

  private val currentPosition: Long
    get() {
      // -1L when there is no player
      return qubePlayer.player?.currentPosition ?: -1L
    }
}
