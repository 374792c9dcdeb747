/*
 * Bound service that routes media-button broadcasts and in-app "ACTION_PLAY_TRACK" broadcasts to a
 * player and media session that bound clients assign through LocalBinder. Both receivers are
 * registered in onCreate and unregistered in onDestroy. A coroutine started in onCreate watches
 * the application's error stream for two token errors and hands them to TokenExpiryCollector. That
 * collector and onDestroy run the same teardown of player, session and notification.
 */
package com.melroren.qube.feature.videocontent.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.view.KeyEvent
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import command.PlaybackCommand
import uf.AppContext
import app.errorhandle.compose.GlobalError as ErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.player.notification.PlaybackNotifier
import playback.PlayerView

class PlayBackService : Service() {
    /**
     * This action string is the value of Intent.ACTION_MEDIA_BUTTON, which onReceive checks again.
     */
    private val mediaButtonFilter = IntentFilter("android.intent.action.MEDIA_BUTTON")
    var notificationHelper: PlaybackNotifier? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Main means error handling
     * touches the player and session on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Null until a bound client sets it, and receivers do nothing while it is null.
     */
    var mediaSession: MediaSession? = null
    var player: PlayerView? = null
    internal val notificationId = 1196570
    private val binder = LocalBinder()
    val mediaButtonReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            if (context == null) return
            val mediaSession = this@PlayBackService.mediaSession ?: return
            val controller = mediaSession.controller ?: return
            if (intent?.action == Intent.ACTION_MEDIA_BUTTON) {
                // From API 33 the typed lookup is used; older versions use the untyped call, and
                // the safe cast turns a non-KeyEvent extra into null.
                val keyEvent: KeyEvent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
                }
                // The string extra and the key code are checked separately, so one intent carrying
                // both runs two transport calls.
                when (intent.getStringExtra("EXTRA_MEDIA_TYPE")) {
                    "EXTRA_MEDIA_PLAY" -> controller.transportControls.play()
                    "EXTRA_MEDIA_PAUSE" -> controller.transportControls.pause()
                }
                when (keyEvent?.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY -> controller.transportControls.play()
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> controller.transportControls.pause()
                    // The play/pause key toggles from the current state; buffering, stopped or a
                    // null state are ignored.
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> controller.playbackState?.let {
                        when (it.state) {
                            PlaybackState.STATE_PLAYING -> controller.transportControls.pause()
                            PlaybackState.STATE_PAUSED -> controller.transportControls.play()
                        }
                    }
                }
            }
        }
    }
    /**
     * Gives same-process clients a direct reference to the service so they can set player,
     * mediaSession and notificationHelper.
     */
    inner class LocalBinder : Binder() { val service: PlayBackService get() = this@PlayBackService }

    override fun onBind(p0: Intent?): IBinder {
        return binder
    }
    val playTrackReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            if (context == null) return
            if (intent?.action != "ACTION_PLAY_TRACK") return
            val extras = intent.extras ?: return
            // A missing key falls back to "NONE". A name must match an enum constant exactly,
            // including case, or the receiver returns.
            val key = extras.getString("key") ?: "NONE"
            val commandType =
                PlaybackCommand.values().firstOrNull { it.name == key } ?: return
            // Only PAUSE and SEEK_TO have effects; every other constant falls into the empty
            // branch.
            when (commandType) {
                PlaybackCommand.PAUSE -> player?.pause()
                PlaybackCommand.SEEK_TO -> {
                    // The position is read in seconds, and getInt yields 0 when it is absent. The
                    // bundle value is (seconds − 1) × 1000 ms, so 10 becomes 9000 and 0 becomes
                    // −1000. toLong comes before the multiply, so large values do not overflow
                    // Int.
                    val seconds = extras.getInt("position")
                    mediaSession?.controller?.sendCommand(
                        "seekTo",
                        bundleOf("position" to seconds.minus(1).toLong() * 1000),
                        null,
                    )
                }
                else -> {}
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // NOT_EXPORTED limits both receivers to broadcasts sent from this app.
        this.registerReceiver(
            mediaButtonReceiver,
            mediaButtonFilter,
            Context.RECEIVER_NOT_EXPORTED,
        )
        val filter = IntentFilter("ACTION_PLAY_TRACK")
        this.registerReceiver(
            playTrackReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED,
        )
        // collect suspends for the service's lifetime and ends only when scope is cancelled in
        // onDestroy.
        scope.launch {
            (application as AppContext)
                .observeErrors(
                    ErrorCode.TICKET_TOKEN_REFRESH_EXPIRED,
                    ErrorCode.TICKET_TOKEN_REDUNDANT_ACCESS,
                ).collect(TokenExpiryCollector(this@PlayBackService))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Receivers go first so no broadcast reaches a session that is being released, then the
        // scope is cancelled to stop the error collector.
        unregisterReceiver(mediaButtonReceiver)
        unregisterReceiver(playTrackReceiver)
        scope.cancel()
        player?.prepare()
        mediaSession?.release()
        // Inside run, context and notificationId belong to the helper, so the notification is
        // cancelled before the helper is released.
        notificationHelper?.run { NotificationManagerCompat.from(this.context).cancel(this.notificationId) }
        notificationHelper?.release()
    }
}
