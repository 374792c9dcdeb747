/*
 * Lists the states a player screen can be in as a sealed hierarchy, so a when over PlayerState
 * covers all four cases. Each state carries its own data and the callbacks it needs.
 */
package app.videoplayer.state

import app.error3.AppException
import app.media2.Media2
import lesson2.PlaybackState2

sealed class PlayerState {
    data class Loading(
        val coverImage: String?,
    ) : PlayerState()

    /**
     * Positions go through the callbacks in seconds. By default signedCookieResolver returns null
     * for every position.
     */
    data class Play(
        val media: Media2,
        val isEnablePictureInPicture: Boolean,
        val isEnableBackgroundPlay: Boolean,
        val onSeekTo: (positionInSeconds: Long) -> Unit,
        val onPositionChanged: (positionInSeconds: Long, isPlayback: Boolean) -> Unit,
        val onSpeedChanged: (value: Float) -> Unit,
        val onPlayBackStateChanged: (playbackState: PlaybackState2) -> Unit,
        val signedCookieResolver: (positionInSeconds: Long) -> String? = { null },
        val onPlayBackError: (AppException) -> Unit
    ) : PlayerState()

    /**
     * buttonLabel and onClick are both nullable, so an error can be shown without an action.
     */
    data class Error(
        val throwable: Throwable,
        val message: String,
        val buttonLabel: String?,
        val onClick: (() -> Unit)?,
    ) : PlayerState()

    /**
     * Unlike Loading, the cover image here cannot be null.
     */
    data class Ended(
        val coverImage: String,
        val onClickReplay: () -> Unit
    ) : PlayerState()
}
