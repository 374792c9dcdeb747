/*
 * Contract for receiving playback updates: the current media item, plain and accurate seeks, text
 * and audio tracks, speed, errors and video size, plus release.
 */
package playback

import app.error3.AppException
import lesson2.PlaybackState2

interface PlaybackController {
    fun setMediaItem(mediaItem: PlaybackState2)
    fun seekToPosition(positionMs: Long)
    fun seekToPositionAccurate(positionMs: Long, forceKeyFrameSeek: Boolean)
    fun setTextTracks(textTracks: List<TextTrack>)
    fun setAudioTracks(audioTracks: List<*>)
    fun setPlaybackSpeed(speed: Float)
    fun setPlaybackError(error: AppException)
    fun setVideoSize(videoSize: VideoSize)
    fun release()
}
