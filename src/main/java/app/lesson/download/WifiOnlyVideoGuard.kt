/*
 * Throws PlayableOnlyWifi when the store's isEnabled() is true and the class room's
 * EnableVideoPlayableOnlyWifi setting is true; otherwise readComment returns without effect.
 */
package app.lesson.download

import app.error7.PlayableRestriction
import app.klass.model.DownloadSettingKey
import app.klass.model.OnlineKlassRoom
import app.remote.RemoteCommentReader
import app.sync.SyncStateStore

class WifiOnlyVideoGuard(
    private val deviceRepository: SyncStateStore
) : RemoteCommentReader {

    override fun readComment(
        klassRoom: OnlineKlassRoom
    ) {
        val wifiDataEnabled =
            deviceRepository.isEnabled() &&
                    (klassRoom.settings[DownloadSettingKey.EnableVideoPlayableOnlyWifi] as Boolean)

        if (wifiDataEnabled) {
            throw PlayableRestriction.PlayableOnlyWifi
        }
    }
}
