/*
 * Checks the room's EnableVideoPlayableOnlyWifi setting when invoked and throws
 * PlayableRestriction.OnlyWifi if it is true, so the calling coroutine fails instead of
 * continuing.
 */
package galvavik.video.viewmodel

import app.error7.PlayableRestriction
import app.klass.model.DownloadSettingKey
import kotlinx.coroutines.CoroutineScope

@Suppress("PrivatePropertyName", "FunctionName")
class OnCellularAvailableSuspend(
    private val viewModel: VideoLessonViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {

        // The cast throws if the stored value is null or not a Boolean.
        val onlyWifi = viewModel.klassRoom.settings[DownloadSettingKey.EnableVideoPlayableOnlyWifi] as Boolean

        if (onlyWifi) {
            throw PlayableRestriction.OnlyWifi
        }
    }

}
