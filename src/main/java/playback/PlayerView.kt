/*
 * Abstraction over a player view that attaches to a FrameLayout and a media session, takes
 * commands such as pause, prepare, volume, mute and text track choice, and receives a
 * PlaybackController through setMediaSource.
 */
package playback

import android.content.Context
import android.media.session.MediaSession
import android.widget.FrameLayout
import analytics2.PlayerEventListener
import app.media2.Media2

interface PlayerView {
    fun attachToView(uiView: FrameLayout, context: Context)
    fun attachMediaSession(mediaSession: MediaSession)
    fun setListener(media: Media2)
    fun setTimeFormatter(formatter: (Long) -> String)
    fun pause()
    fun prepare()
    fun setSessionId(sessionId: Int?)
    fun setMediaSource(listener: PlaybackController)
    fun setVolume(volume: Float)
    fun setMuted(muted: Boolean)
    fun setTextTrack(textTrack: TextTrack?)
}
