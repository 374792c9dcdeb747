package app.player3

import app.error3.AppException
import app.media2.Media2
import lesson2.PlaybackState2

sealed class PlayerState {

    data object Loading : PlayerState()

    /**
     * buttonLabel and onClick are nullable independently; nothing here requires both to be set
     * together.
     */
    data class Error(
        val throwable: Throwable,
        val message: String,
        val buttonLabel: String?,
        val onClick: (() -> Unit)?,
    ) : PlayerState()

    data class Ended(
        val coverImage: String,
        val onClickReplay: () -> Unit,
        val onClickNext: () -> Unit,
        val isCompleted: Boolean
    ) : PlayerState()

    /**
     * Callbacks are part of data-class equality, so a new lambda instance makes an otherwise
     * identical state unequal.
     */
    data class Play(
        val media: Media2,
        val isEnablePictureInPicture: Boolean,
        val isEnableBackgroundPlay: Boolean,
        val onSeekTo: (Long) -> Unit,
        val onPositionChanged: (playedTimeInMs: Long, isPlaying: Boolean) -> Unit,
        val onSpeedChanged: (Float) -> Unit,
        val onPlayBackStateChanged: (state: PlaybackState2) -> Unit,
        val onResolutionChanged: (resolutionId: String) -> Unit,
        val signedCookieResolver: (Long) -> String,
        val onPlayBackError: (AppException) -> Unit
    ) : PlayerState()
}
