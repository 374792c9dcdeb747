/*
 * Adapts a player controller and its view to the PlayerView interface and keeps a platform
 * MediaSession in step with it. attachToView adds the player view to a container and sets prepared
 * after the first clean draw; setListener then waits, on a main-thread coroutine scope, for
 * prepared and ready before it loads a Media2 and publishes its metadata. Transport commands
 * arrive through sessionCallback, while playerCallback turns player events into PlaybackState2
 * values and errors for the PlaybackController listener. The ended, buffering and playbackRate
 * fields are shared by both callbacks and are what updatePlaybackState reads. prepare tears down
 * the session, window flag, audio focus and player.
 */
package player.starplayer

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.ResultReceiver
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.error3.CaptureAppRunException
import app.error3.CauseException
import app.error3.MediaRouteException
import app.error3.MessageException
import app.license.findActivity
import app.license.findLifecycleOwner
import app.media2.Media2
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kr.co.tellalio.event.dao.ContentInfo
import kr.co.tellalio.secure.SecureManager
import kr.co.tellalio.starplayer.controller.PlayerController
import kr.co.tellalio.starplayer.controller.PlayerLifeCycleCallback
import kr.co.tellalio.starplayer.playtime.MediaPlayTime
import kr.co.tellalio.starplayer.view.StarPlayerView
import lesson2.PlaybackState2
import playback.PlaybackController
import playback.PlayerView
import playback.TextTrack
import playback.createAudioFocusRequest

class QubeStarPlayer: PlayerView {
    private var context: Context? = null
    /**
     * Internal so code outside this class can assign it; every use here is null-safe, so calls
     * made before it is set do nothing.
     */
    internal var player: PlayerController? = null
    internal var listener: PlaybackController? = null
    private var mediaSession: MediaSession? = null
    /**
     * Set once by the draw listener in attachToView and polled by awaitReady.
     */
    internal var prepared = false
    /**
     * Never set in this class; awaitPrepared polls it.
     */
    internal var ready = false
    /**
     * The block given pauses the player. The same request object is passed to requestAudioFocus
     * and abandonAudioFocusRequest, so both calls refer to one focus request.
     */
    private val audioFocusRequest = createAudioFocusRequest {
        player?.pause()
    }
    /**
     * True once playback reaches the end, whether by a 100 percent position, the time equaling the
     * max duration, or onEndReached. setListener and onMediaPlaying reset it.
     */
    private var ended = false
    private var buffering = false
    private var currentMedia: Media2? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Dispatchers.Main
     * keeps the flag reads and writes on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var playbackRate = 1f
    /**
     * Set only through setMuted. When true, the lifecycle observer leaves playback and the session
     * alone on stop and start.
     */
    private var backgroundPlayback = false

    /**
     * Chooses the first matching state in this order: no player gives NONE, then ended gives
     * STOPPED, then buffering gives BUFFERING, then isPlaying gives PLAYING, and anything else
     * gives PAUSED. The current time goes in as the position, or 0 with no player.
     */
    private fun updatePlaybackState() {
        val state = PlaybackState.Builder()
            .setActions(PlaybackState.ACTION_PLAY or PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_SEEK_TO or PlaybackState.ACTION_PLAY_PAUSE)
            .setState(if (player == null) PlaybackState.STATE_NONE else if (ended) PlaybackState.STATE_STOPPED else if (buffering) PlaybackState.STATE_BUFFERING else if (player?.isPlaying == true) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED, player?.getTime() ?: 0L, playbackRate)
            .build()

        mediaSession?.setPlaybackState(state)
    }

    private suspend fun awaitPrepared() {
        // Checks every 100 ms, so it can finish up to 100 ms after ready turns true. The timeout
        // in setListener is the only thing that bounds it.
        while (!ready) delay(100)
    }

    private suspend fun awaitReady() {
        while (!prepared) delay(100)
    }

    private val sessionCallback = object : MediaSession.Callback() {
        override fun onPause() {
            super.onPause()
            pause()
        }

        override fun onPlay() {
            super.onPlay()
            // After the end, playback restarts from 0 by clearing the start position and running
            // the full load path in setListener again.
            if (ended) {
                currentMedia?.startPosition = 0
                currentMedia?.let { setListener(it) }
            }
            player?.play()
        }

        override fun onCommand(
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ) {
            super.onCommand(command, extras, cb)
            // Commands other than seekTo and speed are ignored, as are commands with no extras. A
            // missing key reads as 0 from the Bundle.
            when(command) {
                "seekTo" -> {
                    if(extras != null) {
                        onSeekTo(extras.getLong("position"))
                        updatePlaybackState()
                    }
                }

                "speed" -> {
                    if(extras != null) {
                        // setVolume clamps the value to 0.75..2. A speed of 3 becomes 2, and 0.5
                        // becomes 0.75.
                        setVolume(extras.getFloat("speed"))
                        updatePlaybackState()
                    }
                }
            }
        }

        override fun onSeekTo(pos: Long) {
            super.onSeekTo(pos)
            var position = pos
            // A negative position becomes 0 and skips the upper clamp. Otherwise the position is
            // kept at least 5 seconds before the end: with a max duration of 60000 a seek to 59000
            // becomes 55000, and with 3000 the limit of -2000 is raised to 0.
            if(position < 0) position = 0
            else player?.let {
                if(position > (it.getMaxDuration() - 5 * 1000)) position = (it.getMaxDuration() - 5 * 1000).coerceAtLeast(0L)
            }
            player?.seekToPosition(position)
            // Both the player and the listener receive the same clamped position.
            listener?.seekToPosition(position)
        }
    }

    override fun prepare() {
        // Cancels any pending load or artwork coroutine started by setListener.
        scope.cancel()
        mediaSession?.setActive(false)
        mediaSession?.setCallback(null)
        context?.let { findActivity(it) }?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // This has to run before context is cleared, because both the window lookup and the
        // AudioManager lookup go through context.
        context?.getSystemService(AudioManager::class.java)?.abandonAudioFocusRequest(audioFocusRequest)
        mediaSession = null
        context = null
        try {
            // Errors thrown by stop or release are caught, so the player reference below is still
            // cleared.
            player?.stop(true)
            player?.release()
        } catch (e: Exception) {
            "QubeStarPlayer.release error: $e"
        }
        player = null

    }

    override fun setTimeFormatter(formatter: (Long) -> String) {}

    override fun setTextTrack(track: TextTrack?) {}

    override fun attachMediaSession(session: MediaSession) {
        // The session is only stored after it has been given the callback and made active.
        session.setCallback(sessionCallback)
        session.setActive(true)
        mediaSession = session
    }

    override fun setSessionId(id: Int?) {}

    override fun setListener(media: Media2) {
        currentMedia = media
        ended = false
        // buffering starts as true so that updatePlaybackState reports BUFFERING until
        // onMediaBuffering reaches 100.
        buffering = true
        scope.launch {
            // One 3-second limit covers waiting for the player and the load. If the player is not
            // created in time, nothing is loaded and no metadata is
            // set, but updatePlaybackState below still runs.
            val loaded = withTimeoutOrNull(3000) {
                awaitReady()
                awaitPrepared()
                player?.let {
                    val position = media.startPosition
                    val path = media.localPath
                    // A local file takes priority over the streaming cdn address.
                    val uri = if(path != null) "file://${path}" else media.cdn
                    // The start position is divided by 1000 with integer division, so 90500
                    // becomes 90.
                    it.loadMedia(ContentInfo("${media.videoId}", uri, "streaming", 0, 0, position / 1000, "IMT202311", false, ""))
                }
                // If the player is null, nothing is loaded, but the block still returns true, so
                // the metadata below is still built.
                true
            }
            if (loaded != null) {
                // Glide's blocking get runs on the IO dispatcher and is limited to 5 seconds. A
                // timeout, a null context or a load failure all leave the bitmap null, and the
                // metadata is then set without album art.
                val bitmap = withContext(Dispatchers.IO) {
                    withTimeoutOrNull(5000) {
                        try {
                            Glide.with(context!!)
                                .asBitmap()
                                .load(media.artwork)
                                .submit()
                                .get()

                        } catch (e: Exception) {
                            null
                        }
                    }
                }
                mediaSession?.let {
                    val metadata = MediaMetadata.Builder().apply {
                        putString(android.media.MediaMetadata.METADATA_KEY_DISPLAY_TITLE, media.title)
                        putString(android.media.MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, media.subTitle)
                        putString(android.media.MediaMetadata.METADATA_KEY_TITLE, media.title)
                        // METADATA_KEY_DURATION is in milliseconds, so a duration of 120 is stored
                        // as 120000.
                        putLong(android.media.MediaMetadata.METADATA_KEY_DURATION, media.duration * 1000)
                        putBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART, bitmap)
                    }
                    it.setMetadata(metadata.build())
                }
            }
            // Runs even when the load timed out, so the session then shows BUFFERING or NONE.
            updatePlaybackState()
        }
    }

    override fun attachToView(layout: FrameLayout, context: Context) {
        this.context = context
        // The observer stays registered until the owner's onDestroy.
        findLifecycleOwner(context)?.lifecycle?.addObserver(lifecycleObserver)
        val qubeStarPlayerView = StarPlayerView(context)
        qubeStarPlayerView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Creates the player once the container has been drawn for the first time
        val drawListener = object: ViewTreeObserver.OnDrawListener {
            lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
            override fun onDraw() {
                // Player setup waits for a draw pass in which the container is shown and not
                // dirty. The prepared check lets it run only once, even if more draws arrive
                // before the removal takes effect.
                if (!prepared && layout.isShown && !layout.isDirty) {
                    if(!this::layoutListener.isInitialized) {
                        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { }
                    }
                    // Removal is posted because an OnDrawListener cannot be removed while the draw
                    // dispatch is running.
                    layout.post { layout.getViewTreeObserver().removeOnDrawListener(this) }
                    // Setting prepared here lets awaitReady return in any pending setListener
                    // coroutine.
                    prepared = true
                    PlayerSetupLayoutListener(layout, this@QubeStarPlayer, qubeStarPlayerView, context).onGlobalLayout()
                }
            }

        }
        layout.getViewTreeObserver().addOnDrawListener(drawListener)

        qubeStarPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass in which the player view is
                // shown.
                if (qubeStarPlayerView.isShown) {
                    qubeStarPlayerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            }

        })
        layout.addView(qubeStarPlayerView)
    }

    override fun pause() {
        player?.pause()
    }

    override fun setVolume(rate: Float) {
        var playbackRate = rate
        // Rates are clamped to 0.75..2. The stored rate is reapplied in onMediaOpen and reported
        // by updatePlaybackState.
        if(playbackRate < 0.75f) playbackRate = 0.75f
        else if(playbackRate > 2) playbackRate = 2f

        player?.setRate(playbackRate)
        this.playbackRate = playbackRate
        listener?.setPlaybackSpeed(playbackRate)
    }

    override fun setMuted(muted: Boolean) {
        backgroundPlayback = muted
    }

    override fun setMediaSource(source: PlaybackController) {
        listener = source
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // Unless backgroundPlayback is on, onStart reattaches the session callback and reactivates
        // the session that onStop detached.
        override fun onStart(owner: LifecycleOwner) {
            if (!backgroundPlayback) {
                mediaSession?.setCallback(sessionCallback)
                mediaSession?.isActive = true
            }
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            if (!backgroundPlayback) {
                // Pauses playback through the class's own pause, not the observer's.
                this@QubeStarPlayer.pause()
                mediaSession?.isActive = false
                mediaSession?.setCallback(null)
            }
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            owner.lifecycle.removeObserver(this)
        }
    }

    internal val playerCallback = object: PlayerLifeCycleCallback {
        // False until the first onMediaPlaying, so listener.release is called on that first
        // playing event only.
        var audioFocusGranted = false

        override fun onMediaOpen() {
            // The stored rate is applied again whenever media opens.
            player?.setRate(playbackRate)
            listener?.setMediaItem(PlaybackState2.IDLE)
        }

        override fun onPlayerError(errorCode: Int) {
            listener?.setPlaybackError(CauseException("StarPlayer onPlayerError: $errorCode"))
        }

        override fun onOtherScmsEroor(message: String?) {
            listener?.setPlaybackError(CauseException("StarPlayer onOtherScmsEroor"))
        }

        override fun onPositionChanged(percent: Float, position: Long) {
            // Only an exact 100 sets ended. Lower values leave it unchanged, so the flag is
            // cleared only by setListener or onMediaPlaying.
            if(percent == 100f) {
                ended = true
            }
            listener?.seekToPositionAccurate(position, ended)
        }

        override fun onEncounteredError() {
            listener?.setPlaybackError(CauseException("StarPlayer onEncounteredError"))
        }

        override fun onMediaPlaying() {
            listener?.setMediaItem(PlaybackState2.PLAYING)
            ended = false
            // Audio focus is requested on every playing event, and only while a context is set.
            context?.let { it.getSystemService(AudioManager::class.java)?.requestAudioFocus(audioFocusRequest) }
            if(!audioFocusGranted) listener?.release()
            updatePlaybackState()
            audioFocusGranted = true
        }

        override fun onBlockIP() {
            listener?.setPlaybackError(CauseException("StarPlayer onBlockIP"))
        }

        override fun onAttachSurface() {

        }

        override fun onSectionEnd(): Boolean = false

        override fun onPlayErrorToLicense() {
            listener?.setPlaybackError(MessageException("StarPlayer onEncounteredError"))
        }

        override fun onMultiConnect() {
            listener?.setPlaybackError(CauseException("StarPlayer onMultiConnect"))
        }

        override fun onPlayerEventCallback(event: String?, detail: String?, extra: String?) {
            "StarPlayer onPlayerEventCallback: $event, $detail, $extra"
        }

        override fun onPlayerStop() {
            listener?.setMediaItem(PlaybackState2.PAUSED)
            // When ended is set, the listener gets PAUSED and then ENDED, so ENDED is the last
            // state it sees.
            if(ended) listener?.setMediaItem(PlaybackState2.ENDED)
            updatePlaybackState()
        }

        override fun onPlayerPause() {
            listener?.setMediaItem(PlaybackState2.PAUSED)
            if(ended) listener?.setMediaItem(PlaybackState2.ENDED)
            updatePlaybackState()
        }

        override fun onBlockDevice() {
            listener?.setPlaybackError(CauseException("StarPlayer onBlockDevice"))
        }

        override fun onBlockUID() {
            listener?.setPlaybackError(CauseException("StarPlayer onBlockUID"))
        }

        // A percent of 0 starts buffering and 100 ends it. Values in between report BUFFERING to
        // the listener without changing the flag.
        override fun onMediaBuffering(percent: Float) {
            val wasBuffering = buffering
            if(percent == 0f) {
                buffering = true
            } else if(percent > 0 && percent < 100) {
                listener?.setMediaItem(PlaybackState2.BUFFERING)
            } else if(percent == 100f) {
                buffering = false
            }

            // Reaching a time equal to a positive max duration also counts as the end, which
            // clears buffering.
            if(player?.let { it.getMaxDuration() > 0 && it.getTime() == it.getMaxDuration() } == true) {
                ended = true
                buffering = false
            }

            // The session and the listener are only updated when the buffering flag changes or
            // playback has ended. If the player is null, the listener gets neither PLAYING nor
            // PAUSED.
            if(wasBuffering != buffering || ended) {
                updatePlaybackState()
                if(player?.isPlaying() == true) listener?.setMediaItem(PlaybackState2.PLAYING)
                else if(player?.isPlaying() == false) listener?.setMediaItem(PlaybackState2.PAUSED)
            }
        }

        override fun onURLParseError() {
            listener?.setPlaybackError(CauseException("StarPlayer onURLParseError"))
        }

        override fun toDisconnectBeforeMaxLength(maxLength: Long) {
            listener?.setPlaybackError(CauseException("StarPlayer disconnectBeforeMaxLength"))
        }

        override fun onUpdateTime(mediaPlayTime: MediaPlayTime?) {
            "StarPlayer onUpdateTime: $mediaPlayTime"
        }

        override fun onEndReached() {
            // Reports the final time as an accurate seek with ended set, and updates the session
            // only when a player exists.
            ended = true
            player?.let {
                val time = it.getTime()
                listener?.seekToPositionAccurate(time, ended)
                updatePlaybackState()
            }
        }
    }

    internal val secureCallback = object: SecureManager.ISecureCallBack {
        // Each security event is reported to the listener as a playback error of its own exception
        // type.
        override fun isCaptureAppRun(appName: String?) {
            listener?.setPlaybackError(CaptureAppRunException())
        }

        override fun isMediaRoutedOn() {
            listener?.setPlaybackError(MediaRouteException())
        }

    }
}
