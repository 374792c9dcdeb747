/*
 * Drives an ExoPlayer for HLS streams inside a view it builds itself, and mirrors its state to a
 * PlaybackController listener and an optional MediaSession. attachToView must run first: it stores
 * the context, builds the track selector, surface, subtitle view and player, and starts the
 * polling loops. setListener then loads a Media2 through PlayerMediaSources and startPlayback, and
 * setSessionId reloads another resolution at the current position. Player events flow through
 * playerListener to the listener and updatePlaybackState, while MediaSession callbacks flow back
 * to the player. prepare tears all of this down.
 */
package app.media.cookie

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.ResultReceiver
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.gms.internal.measurement.n8_2
import app.license.findLifecycleOwner
import app.media2.Media2
import app.error3.CauseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import playback.PlaybackController
import playback.PlayerView
import playback.TextTrack
import playback.VideoSize
import playback.createAudioFocusRequest
import analytics2.PlayerEventListener
import lesson2.PlaybackState2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Holds every resource as a nullable field, so each call before attachToView or after prepare
 * quietly does nothing through the safe calls.
 */
class PlayerController2 : PlayerView {
    /**
     * Set by attachToView and cleared by prepare; setListener and setSessionId return early while
     * it is null.
     */
    private var context: Context? = null
    private var player: ExoPlayer? = null
    private var subtitleView: SubtitleView? = null
    /**
     * Receives state, position, track and error reports; set through setMediaSource.
     */
    private var listener: PlaybackController? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var mediaSession: MediaSession? = null
    /**
     * When true, the lifecycle observer leaves the session and playback alone on start and stop;
     * set through setMuted.
     */
    private var backgroundPlayback: Boolean = false
    /**
     * Remembered by setListener so setSessionId can rebuild the source for another resolution.
     */
    private var media: Media2? = null
    /**
     * Passed to the data source factory each time a media source is built, so set it before
     * setListener to take effect.
     */
    private var positionFormatter: ((Long) -> String)? = null

    /**
     * The lambda given here pauses the player; the request is taken and given up in
     * onIsPlayingChanged and given up again in prepare.
     */
    private val audioFocusRequest = createAudioFocusRequest {
        player?.pause()
    }

    /**
     * Runs on the main thread, and the SupervisorJob keeps one failing child from cancelling the
     * polling loops; prepare cancels it all.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Starts at 1f, so the surface collector in attachToView first applies "1.0" until the player
     * reports a real size.
     */
    private val videoAspectRatio = MutableStateFlow(1f)

    /**
     * Added to the context's lifecycle owner in attachToView and removes itself on destroy.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            owner.lifecycle.removeObserver(this)
        }

        override fun onStart(owner: LifecycleOwner) {
            // Re-attaches sessionCallback because onStop detached it.
            if (!backgroundPlayback) {
                mediaSession?.apply {
                    setCallback(sessionCallback)
                    isActive = true
                }
            }
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            // Pauses and silences the session on stop; with backgroundPlayback set, audio and
            // session stay live.
            if (!backgroundPlayback) {
                pause()
                mediaSession?.apply {
                    isActive = false
                }
                mediaSession?.setCallback(null)
            }
            super.onStop(owner)
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onCues(cueGroup: CueGroup) {
            subtitleView?.setCues(cueGroup.cues)
        }

        // Maps IDLE, BUFFERING and ENDED only on a playing-state change; READY is handled in
        // onIsPlayingChanged, which knows playing from paused.
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                when (player.playbackState) {
                    Player.STATE_IDLE -> {
                        listener?.setMediaItem(PlaybackState2.IDLE)
                    }

                    Player.STATE_BUFFERING -> {
                        listener?.setMediaItem(PlaybackState2.BUFFERING)
                    }

                    Player.STATE_ENDED -> {
                        listener?.setMediaItem(PlaybackState2.ENDED)
                        // Reports the final position with the flag true, unlike the once-a-second
                        // report in attachToView, which passes false.
                        listener?.seekToPositionAccurate(player.currentPosition, true)
                    }
                }
            }
            // Runs for every batch of events, not just playing changes, so the session state
            // tracks seeks and buffering between the one-second refreshes.
            updatePlaybackState()
        }

        // Called once the first video frame of a source is shown.
        override fun onRenderedFirstFrame() {
            listener?.release()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Holds audio focus only while actually playing, so a pause or buffering stall gives
            // it back.
            context?.let { context ->
                context.getSystemService(AudioManager::class.java)?.let {
                    if (isPlaying) {
                        it.requestAudioFocus(audioFocusRequest)
                    } else {
                        it.abandonAudioFocusRequest(audioFocusRequest)
                    }
                }
            }

            // Outside STATE_READY the playing flag is not reported here; onEvents covers those
            // states.
            if (player?.playbackState == Player.STATE_READY) {
                if (player?.isPlaying == true) {
                    listener?.setMediaItem(PlaybackState2.PLAYING)
                } else {
                    listener?.setMediaItem(PlaybackState2.PAUSED)
                }
            }
        }

        // A null error means the error was cleared, and nothing is reported.
        override fun onPlayerErrorChanged(error: PlaybackException?) {
            if (error != null)
                listener?.setPlaybackError(CauseException(error as ExoPlaybackException))
        }

        // Rebuilds both lists from scratch on each change, so the listener always gets the full
        // set, possibly empty.
        override fun onTracksChanged(tracks: Tracks) {
            val videoTracks = mutableListOf<VideoSize>()
            val textTracks = mutableListOf<TextTrack>()

            for (trackGroup in tracks.groups) {
                val type = trackGroup.type
                val trackLength = trackGroup.length
                if (type == C.TRACK_TYPE_VIDEO) {
                    for (index in 0 until trackLength) {
                        // One VideoSize per video format, e.g. an HLS ladder with 1280x720 and
                        // 1920x1080 yields two entries.
                        trackGroup.getTrackFormat(index).let { trackFormat ->
                            videoTracks.add(
                                VideoSize(
                                    trackFormat.width,
                                    trackFormat.height
                                )
                            )
                        }
                    }
                }

                if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                    for (index in 0 until trackLength) {
                        // A text track with a null label or language makes requireNotNull throw,
                        // and the empty catch leaves that track out of the list.
                        try {
                            val format = trackGroup.getTrackFormat(index)
                            val selected = trackGroup.isTrackSelected(index)

                            textTracks.add(
                                TextTrack(
                                    format.label ?: requireNotNull(format.label),
                                    format.language ?: requireNotNull(format.language),
                                    selected,
                                    (format.selectionFlags and C.SELECTION_FLAG_DEFAULT) != 0
                                )
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            listener?.setTextTracks(textTracks)
            // The video sizes gathered above are what setAudioTracks receives.
            listener?.setAudioTracks(videoTracks)
        }

        override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
            val width = videoSize.width
            val height = videoSize.height
            // 1920 by 1080 gives 1.7777778, which the collector in attachToView turns into the
            // string "1.7777778" for the surface's dimensionRatio.
            videoAspectRatio.value = width.toFloat() / height.toFloat()
            listener?.setVideoSize(VideoSize(width, height))
        }
    }

    override fun prepare() {
        // Order matters: the session is detached before the player goes, and the listener is
        // removed before release so no callbacks reach a released player.
        scope.cancel()
        mediaSession?.isActive = false
        mediaSession?.setCallback(null)
        mediaSession = null
        context?.getSystemService(AudioManager::class.java)?.abandonAudioFocusRequest(audioFocusRequest)
        context = null
        player?.removeListener(playerListener)
        player?.release()
        player = null
    }

    override fun setTimeFormatter(formatter: (Long) -> String) {
        positionFormatter = formatter
    }

    override fun setTextTrack(track: TextTrack?) {
        trackSelector?.parameters?.let { parameters ->
            trackSelector?.setParameters(parameters.buildUpon().apply {
                // A null track turns subtitles off; any track turns them on and prefers its
                // language, leaving the selector to pick the matching rendition.
                setTrackTypeDisabled(C.TRACK_TYPE_TEXT, track == null)
                setPreferredTextLanguage(track?.language)
            }.build())
        }
    }

    /**
     * Lazy because the object refers to player and listener fields; it is shared by
     * attachMediaSession and the lifecycle observer.
     */
    private val sessionCallback: MediaSession.Callback by lazy {
        object : MediaSession.Callback() {
            override fun onPlay() {
                super.onPlay()

                // Play after the end restarts from zero instead of doing nothing at the end
                // position.
                if (player?.playbackState == Player.STATE_ENDED) {
                    player?.seekTo(0)
                }
                player?.playWhenReady = true
            }

            override fun onPause() {
                super.onPause()
                pause()
            }

            override fun onSeekTo(pos: Long) {
                super.onSeekTo(pos)
                // Tells the listener before the player moves, matching startPlayback's order.
                listener?.seekToPosition(pos)
                player?.seekTo(pos)
            }

            override fun onCommand(
                command: String,
                extras: Bundle?,
                cb: ResultReceiver?
            ) {
                super.onCommand(command, extras, cb)
                // "speed" reads a float; Bundle.getFloat yields 0f when the key is absent, and
                // only a null extras bundle returns early.
                if (command == "speed") {
                    val speed = extras?.getFloat("speed") ?: return
                    setVolume(speed)
                } else if (command == "seekTo" && extras != null) {
                    // "seekTo" goes through onSeekTo so the listener is told as well.
                    onSeekTo(extras.getLong("position"))
                }
            }
        }
    }

    override fun attachMediaSession(session: MediaSession) {
        session.setCallback(sessionCallback)
        session.isActive = true
        // Stored so metadata from setListener and states from updatePlaybackState reach it.
        mediaSession = session
    }

    override fun setSessionId(resolution: Int?) {
        // A null resolution is ignored. Otherwise it must be the order of one of media.resolution.
        val resolution = resolution ?: return
        // Does nothing until setListener has stored a media; first() throws when no resolution has
        // a matching order.
        media?.let { media ->
            scope.launch {
                val context = context ?: return@launch
                val mediaSource = PlayerMediaSources.createHlsMediaSource(
                    PlayerMediaSources.buildDataSourceFactory(
                        if (media.isDownloaded) n8_2.f(context) else n8_2.e(context),
                        positionFormatter,
                        media,
                    ),
                    uri = media.resolution.first { it.order == resolution }.url
                )

                // Resumes at the current position so a resolution switch keeps the viewer's place.
                startPlayback(mediaSource, player?.currentPosition ?: media.startPosition)
            }
        }
    }

    override fun setListener(media: Media2) {
        this.media = media
        scope.launch {
            // Needs attachToView first; without a context the whole load is skipped.
            val context = context ?: return@launch

            val mediaSource = PlayerMediaSources.createHlsMediaSource(
                PlayerMediaSources.buildDataSourceFactory(
                    if (media.isDownloaded) n8_2.f(context) else n8_2.e(context),
                    positionFormatter,
                    media,
                ),
                uri = media.cdn
            )

            // Started before the artwork fetch, so playback never waits up to five seconds for the
            // picture.
            startPlayback(mediaSource, media.startPosition)
            // The IO work runs off the main thread, within the 5000 ms timeout. Any load failure
            // yields null, and the metadata is then set without album
            // art.
            val backgroundBitmap: Bitmap? = withContext(Dispatchers.IO) {
                withTimeoutOrNull(5000L) {
                    try {
                        Glide.with(context)
                            .asBitmap()
                            .load(media.artwork)
                            .submit()
                            .get(5000L, TimeUnit.MILLISECONDS)
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            // Metadata is set only when a session was attached before this point in the coroutine.
            mediaSession?.let { mediaSession ->
                mediaSession.setMetadata(
                    MediaMetadata.Builder().apply {
                        putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, media.title)
                        putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, media.subTitle)
                        putString(MediaMetadata.METADATA_KEY_TITLE, media.title)
                        // METADATA_KEY_DURATION is in milliseconds, so media.duration is scaled by
                        // 1000, e.g. 90 becomes 90000.
                        putLong(MediaMetadata.METADATA_KEY_DURATION, media.duration * 1000)
                        putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, backgroundBitmap)
                    }.build()
                )
            }
        }
    }

    /**
     * The seek follows prepare() so the new source starts at startPosition, and the listener hears of it as of any
     * seek. With no player, nothing happens.
     */
    private fun startPlayback(mediaSource: HlsMediaSource, startPosition: Long) =
        player?.apply {
            setMediaSource(mediaSource)
            prepare()
            listener?.seekToPosition(startPosition)
            seekTo(startPosition)
            // Starts playing as soon as enough is buffered, without a separate play call.
            playWhenReady = true
        }

    override fun attachToView(
        root: FrameLayout,
        context: Context
    ) {
        this.context = context
        findLifecycleOwner(context)?.let { owner ->
            owner.lifecycle?.addObserver(lifecycleObserver)
        }

        trackSelector = DefaultTrackSelector(context).also { trackSelector ->
            val language = try {
                context.resources.configuration.locales.get(0).language
            } catch (e: Exception) {
                "ko"
            }
            trackSelector.setParameters(
                trackSelector.parameters
                    .buildUpon()
                    .setPreferredAudioLanguage(language)
                    .build()
            )
        }

        ConstraintLayout(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
        }.also { layout ->
            val surfaceView = SurfaceView(context).apply {
                // A 0 size means match constraints, so with the ratio the surface becomes the
                // largest box of that shape centred in the parent.
                layoutParams = ConstraintLayout.LayoutParams(0, 0).also {
                    it.topToTop = ConstraintSet.PARENT_ID
                    it.bottomToBottom = ConstraintSet.PARENT_ID
                    it.startToStart = ConstraintSet.PARENT_ID
                    it.endToEnd = ConstraintSet.PARENT_ID
                    it.dimensionRatio = "16:9"
                }
            }

            subtitleView = SubtitleView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(0, 0).also {
                    it.topToTop = ConstraintSet.PARENT_ID
                    it.bottomToBottom = ConstraintSet.PARENT_ID
                    it.startToStart = ConstraintSet.PARENT_ID
                    it.endToEnd = ConstraintSet.PARENT_ID
                    // The subtitles fill 90% of the parent each way, centred, independent of the
                    // video ratio.
                    it.matchConstraintPercentHeight = 0.9f
                    it.matchConstraintPercentWidth = 0.9f
                }

                setBottomPaddingFraction(0.10f)
            }

            // The subtitle view is added after the surface so it draws on top of the video.
            root.addView(layout)
            layout.addView(surfaceView)
            layout.addView(subtitleView)

            // trackSelector was assigned just above, so the assertion holds here; the player uses
            // it, which is what setTextTrack later changes.
            player = ExoPlayer.Builder(context).setTrackSelector(trackSelector!!).build()
                .apply {
                    addListener(playerListener)
                    setVideoSurfaceView(surfaceView)
                    // keeps CPU and Wi-Fi awake while streaming
                    setWakeMode(C.WAKE_MODE_NETWORK)
                }

            // reports the playback position to the listener
            scope.launch {
                // Runs until prepare cancels the scope, reporting about once a second whether
                // playing or not.
                while (true) {
                    player?.let { player ->
                        listener?.seekToPositionAccurate(player.currentPosition, false)
                    }
                    delay(1000L)
                }
            }

            // refreshes the media session playback state
            scope.launch {
                while (true) {
                    updatePlaybackState()
                    delay(1000L)
                }
            }

            // follows the video aspect ratio on the surface
            scope.launch {
                // StateFlow only emits on change, so the layout params are reset only when the
                // ratio actually changes after the first value.
                videoAspectRatio.collect { ratio ->
                    surfaceView.layoutParams =
                        (surfaceView.layoutParams as ConstraintLayout.LayoutParams).also {
                            it.dimensionRatio = ratio.toString()
                        }
                }
            }
        }
    }

    override fun setVolume(speed: Float) {
        // The listener is told before the player changes, and the session's reported speed follows
        // on the next updatePlaybackState.
        listener?.setPlaybackSpeed(speed)
        player?.setPlaybackSpeed(speed)
    }

    override fun setMuted(muted: Boolean) {
        backgroundPlayback = muted
    }

    override fun setMediaSource(listener: PlaybackController) {
        this.listener = listener
    }

    private fun updatePlaybackState() {
        // Always advertises play, pause, play-pause and seek, whatever the current state.
        val state = PlaybackState.Builder()
            .setActions(
                PlaybackState.ACTION_PLAY or
                        PlaybackState.ACTION_PAUSE or
                        PlaybackState.ACTION_PLAY_PAUSE or
                        PlaybackState.ACTION_SEEK_TO
            )
            .setBufferedPosition(player?.bufferedPosition ?: 0)
            .setState(
                when (player?.playbackState) {
                    // ENDED maps to STOPPED; IDLE or no player maps to NONE, with position and
                    // buffer 0 and speed 1 when the player is null.
                    Player.STATE_BUFFERING -> {
                        PlaybackState.STATE_BUFFERING
                    }

                    Player.STATE_READY -> {
                        if (player?.isPlaying == true) {
                            PlaybackState.STATE_PLAYING
                        } else {
                            PlaybackState.STATE_PAUSED
                        }
                    }

                    Player.STATE_ENDED -> {
                        PlaybackState.STATE_STOPPED
                    }

                    else -> {
                        PlaybackState.STATE_NONE
                    }
                },
                player?.currentPosition ?: 0,
                player?.playbackParameters?.speed ?: 1f
            )
            .build()

        // Without an attached session the built state is dropped.
        mediaSession?.setPlaybackState(state)
    }

    override fun pause() {
        // Keeps the loaded source and position, so onPlay or playWhenReady true resumes from the
        // same spot.
        player?.playWhenReady = false
    }
}
