package analytics2

import androidx.compose.runtime.MutableState
import app.error3.AppException
import lesson2.PlaybackState2
import playback.PlaybackController
import playback.TextTrack
import playback.VideoSize

/**
 * What a player reports, passed on to the screen's state (captions, position, speed) and to the
 * lesson's callbacks. The player's calls are named as PlaybackController names them: setMediaItem
 * carries the playback state, seekToPositionAccurate the position tick (and whether playback ended).
 */
class PlayerEventListener(
    private val resolutionList: MutableState<List<TextTrack>>,
    private val updatePosition: (Long, Boolean) -> Unit,
    private val position: MutableState<Long>,
    private val onSeekTo: (Long) -> Unit,
    private val onSpeedChanged: (Float) -> Unit,
    private val speed: MutableState<Float>,
    private val onPlayBackError: (AppException) -> Unit,
    private val onPlayBackStateChanged: (PlaybackState2) -> Unit,
) : PlaybackController {

    override fun setMediaItem(mediaItem: PlaybackState2) {
        onPlayBackStateChanged(mediaItem)
    }

    override fun seekToPosition(positionMs: Long) {
        position.value = positionMs
        onSeekTo(positionMs)
    }

    override fun seekToPositionAccurate(positionMs: Long, forceKeyFrameSeek: Boolean) {
        position.value = positionMs
        updatePosition(positionMs, forceKeyFrameSeek)
    }

    /** The stream's caption tracks, which the captions sheet offers. */
    override fun setTextTracks(textTracks: List<TextTrack>) {
        resolutionList.value = textTracks
    }

    /** The resolution sheet offers the lesson's own resolutions, so the stream's video tracks are not kept. */
    override fun setAudioTracks(audioTracks: List<*>) = Unit

    override fun setPlaybackSpeed(speed: Float) {
        this.speed.value = speed
        onSpeedChanged(speed)
    }

    override fun setPlaybackError(error: AppException) {
        onPlayBackError(error)
    }

    /** The player fits its surface to the video itself. */
    override fun setVideoSize(videoSize: VideoSize) = Unit

    /** The first frame is on screen; nothing of the screen's state waits for it. */
    override fun release() = Unit
}
