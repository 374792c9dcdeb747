package app.player.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import com.melroren.qube.R

/**
 * The playing lesson's notification (title, klass, play or pause): the player service shows it in
 * the foreground while the video plays. Its button sends the service's media-button broadcast; it
 * is rebuilt whenever the session's playback state changes.
 */
class PlaybackNotifier(val context: Context, val notificationId: Int) {
    /** The session whose state and metadata the notification shows. */
    var session: MediaSession? = null

    private val manager = context.getSystemService(NotificationManager::class.java)!!

    val callback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            if (session != null) manager.notify(notificationId, buildNotification(state?.state ?: 0))
        }
    }

    fun buildNotification(state: Int): Notification {
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_playback), NotificationManager.IMPORTANCE_LOW)
        )
        val metadata = session?.controller?.metadata
        val playing = state == PlaybackState.STATE_PLAYING
        val button = PendingIntent.getBroadcast(
            context,
            if (playing) 1 else 0,
            Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.packageName)
                .putExtra("EXTRA_MEDIA_TYPE", if (playing) "EXTRA_MEDIA_PAUSE" else "EXTRA_MEDIA_PLAY"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val action = Notification.Action.Builder(
            null,
            if (playing) "Pause" else "Play",
            button,
        ).build()
        return Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (playing) R.drawable.play_32 else R.drawable.pause_32)
            .setContentTitle(metadata?.getString(MediaMetadata.METADATA_KEY_TITLE))
            .setContentText(metadata?.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE))
            .setLargeIcon(metadata?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART))
            .setOngoing(playing)
            .addAction(action)
            .setStyle(Notification.MediaStyle().setMediaSession(session?.sessionToken).setShowActionsInCompactView(0))
            .build()
    }

    /** Stops following the session. */
    fun release() {
        session?.controller?.unregisterCallback(callback)
        session = null
    }

    private companion object {
        const val CHANNEL_ID = "playback"
    }
}
