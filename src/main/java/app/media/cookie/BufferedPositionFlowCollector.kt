package app.media.cookie

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that collects buffered positions (with 1 sec interval) from a player.
 *
 * The collected values are only emitted if they differ from the previous value.
 */
class BufferedPositionFlowCollector(private val qubePlayer: PlayerController2) {
  /**
   * Unlike the current-position collector, the first reading is never emitted, so nothing reaches
   * the collector until the buffered position changes. A steady -1L stays silent.
   */
  suspend fun collect(collector: FlowCollector<Long>) {
    // query the first position
    var position = bufferedPosition
    // wait a while...
    delay(1000L)
    while (true) {
      val newPosition = bufferedPosition
      if (position != newPosition) {
        position = newPosition
        collector.emit(position)
      }
      delay(1000L)
    }
  }

  private val bufferedPosition: Long
    get() {
      // -1L when there is no player
      return qubePlayer.player?.Z() ?: -1L
    }
}
