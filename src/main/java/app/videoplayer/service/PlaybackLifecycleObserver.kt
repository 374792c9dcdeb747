/*
 * Ties a playback service's foreground state to a lifecycle. On start it binds the service's
 * notification helper to the media session, builds a notification from the current playback state
 * and moves the service to the foreground. On stop it releases the helper, cancels the helper's
 * notification and leaves the foreground. When skipForeground is true, both callbacks only call
 * super.
 */
package app.videoplayer.service

import android.media.session.MediaSession

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import androidx.core.app.NotificationManagerCompat

import com.melroren.qube.feature.videocontent.service.PlayBackService

class PlaybackLifecycleObserver(
    private val skipForeground: Boolean,
    private val service: PlayBackService,
    private val mediaSession: MediaSession
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (!skipForeground) {
            // The helper gets the session before its callback is registered with the session's
            // controller.
            service.notificationHelper?.apply {
                session = mediaSession
                mediaSession.controller?.registerCallback(callback)
            }
            // If the controller has no playback state, 0 is passed as the state.
            val notification = service.notificationHelper?.buildNotification(
                mediaSession.controller.playbackState?.state ?: 0
            )
            service.startForeground(service.notificationId, notification)
        }
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!skipForeground) {
            // The helper is released before its notification is cancelled by its own
            // notificationId.
            service.notificationHelper?.release()
            service.notificationHelper?.run {
                NotificationManagerCompat.from(context).cancel(
                    null,
                    notificationId
                )
            }
            // STOP_FOREGROUND_REMOVE also takes away the notification that was shown by
            // startForeground.
            service.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE)
        }
        super.onStop(owner)
    }

}
