/*
 * Reacts to each error code from the service's error stream by tearing down the service's player,
 * media session and notification, without reading the value. The service's fields are not cleared,
 * so a later emission repeats the same calls.
 */
package com.melroren.qube.feature.videocontent.service

import androidx.core.app.NotificationManagerCompat
import app.errorhandle.compose.GlobalError as ErrorCode
import kotlinx.coroutines.flow.FlowCollector

internal class TokenExpiryCollector(
    private val service: PlayBackService,
) : FlowCollector<ErrorCode> {
    override suspend fun emit(value: ErrorCode) {
        // tear down the player, the media session and the notification
        service.player?.prepare()
        service.mediaSession?.release()
        service.notificationHelper?.run { NotificationManagerCompat.from(this.context).cancel(this.notificationId) }
        service.notificationHelper?.release()
    }
}
