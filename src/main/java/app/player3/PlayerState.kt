/*
 * Models what the player screen can show: loading, an error, the end of a lesson, or active
 * playback. Each state carries the data and callbacks the UI needs, so the screen acts on these
 * lambdas instead of calling a view model directly. The companion's factories map other parameter
 * names onto these constructors, and callers must follow that mapping.
 */
package app.player3

import app.error3.AppException
import app.media2.Media2
import lesson2.PlaybackState2

sealed class PlayerState {

    data object Loading : PlayerState()

    /**
     * Both buttonLabel and onClick are nullable, so an error can be shown with no action.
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

    /** The view model's names for the states; PlayState takes its own argument names. */
    companion object {
        /**
         * Returns the single Loading object, so every read is the same instance.
         */
        val LoadingState: PlayerState get() = Loading

        fun ErrorState(throwable: Throwable, message: String, buttonLabel: String?, onClick: (() -> Unit)?) =
            Error(throwable, message, buttonLabel, onClick)

        /**
         * The isLastLesson argument is stored as isCompleted.
         */
        fun EndedState(coverImage: String, onClickReplay: () -> Unit, onClickNext: () -> Unit, isLastLesson: Boolean) =
            Ended(coverImage, onClickReplay, onClickNext, isLastLesson)

        /**
         * Arguments are forwarded by position rather than by name. enableBackground becomes
         * isEnablePictureInPicture, enableMediaSession becomes isEnableBackgroundPlay,
         * onPositionChanged becomes onSeekTo, onProgressChanged becomes onPositionChanged, and
         * onLessonSign becomes signedCookieResolver.
         */
        fun PlayState(
            media: Media2,
            enableBackground: Boolean,
            enableMediaSession: Boolean,
            onPositionChanged: (Long) -> Unit,
            onProgressChanged: (Long, Boolean) -> Unit,
            onPlaybackSpeedChanged: (Float) -> Unit,
            onStateChanged: (PlaybackState2) -> Unit,
            onQualityChanged: (String) -> Unit,
            onLessonSign: (Long) -> String,
            onError: (AppException) -> Unit,
        ) = Play(
            media = media,
            isEnablePictureInPicture = enableBackground,
            isEnableBackgroundPlay = enableMediaSession,
            onSeekTo = onPositionChanged,
            onPositionChanged = onProgressChanged,
            onSpeedChanged = onPlaybackSpeedChanged,
            onPlayBackStateChanged = onStateChanged,
            onResolutionChanged = onQualityChanged,
            signedCookieResolver = onLessonSign,
            onPlayBackError = onError,
        )
    }
}
