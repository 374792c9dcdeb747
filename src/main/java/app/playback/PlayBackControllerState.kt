package app.playback

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import playback.PlaybackType

/**
 * What the controls show, read from the media session the player keeps up to date: its playback
 * state (state, position, buffered position, speed) and the media's duration. While the user drags
 * the time bar, the dragged position is shown instead.
 */
class PlayBackControllerState(session: MediaSession) {
    private val controller: MediaController = session.controller

    var controlsType by mutableStateOf(PlaybackType.TypeA)

    var playbackState: PlaybackState by mutableStateOf(controller.playbackState ?: PlaybackState.Builder().build())
        private set

    var duration: Long by mutableStateOf(durationOf(controller.metadata))
        private set

    val isSeeking: MutableState<Boolean> = mutableStateOf(false)

    private val seekPosition = mutableStateOf(0L)

    private val buffered = mutableStateOf(playbackState.bufferedPosition)
    val bufferedPosition: State<Long> get() = buffered

    val callback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            playbackState = state ?: PlaybackState.Builder().build()
            buffered.value = playbackState.bufferedPosition
        }

        override fun onMetadataChanged(metadata: MediaMetadata?) {
            duration = durationOf(metadata)
        }
    }

    /** The position to show: the dragged one while seeking, else the session's, run on at its speed while playing. */
    fun getPosition(): Long {
        if (isSeeking.value) return seekPosition.value
        val state = playbackState
        if (state.state != PlaybackState.STATE_PLAYING) return state.position
        val elapsed = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
        return (state.position + (elapsed * state.playbackSpeed).toLong()).coerceAtMost(duration.takeIf { it > 0 } ?: Long.MAX_VALUE)
    }

    fun onSeeking(position: Long) {
        seekPosition.value = position
        isSeeking.value = true
    }

    fun onSeekEnd() {
        isSeeking.value = false
    }

    private fun durationOf(metadata: MediaMetadata?): Long = metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 0L
}
