package app.download.viewmodel

import app.download4.DownloadedVideoLesson
import app.error3.AppException
import app.klass.model.PlaybackConfig
import app.media2.Media
import app.media2.PlayerType
import app.model.video.Resolution
import app.repository2.ResultHandler
import app.videoplayer.state.PlayerState
import lesson2.PlaybackState2

/** The error the downloaded-lesson screen shows, with its button. */
data class ErrorDataModel(
    val throwable: Throwable,
    val message: String,
    val buttonText: String,
    val onButtonClick: () -> Unit,
)

/** The app's background-play and picture-in-picture settings for a downloaded lesson. */
data class PlayBackSetting(
    val isEnableBackgroundPlay: Boolean,
    val isPipModeEnable: Boolean,
)

/** Checks the downloaded lesson may play and stamps its play time. */
internal suspend fun ResultHandler.loadDownloadedLesson(lesson: DownloadedVideoLesson) = handle(lesson)

internal fun PlaybackConfig.defaultSpeed(): Float = defaultSpeed

internal fun Media2(
    id: Long,
    name: String,
    className: String,
    thumbnailUrl: String,
    duration: Long,
    isPip: Boolean,
    player: PlayerType,
    playbackInfo: String,
    currentProgress: Long,
    speedRate: Float,
    isEnableSpeedChange: Boolean,
    uriPath: String?,
    extras: List<Resolution>,
) = Media(id, name, className, thumbnailUrl, duration, isPip, player, playbackInfo, currentProgress, speedRate, isEnableSpeedChange, uriPath, extras)

internal fun Ended(thumbnailUri: String, onReplay: () -> Unit) = PlayerState.Ended(thumbnailUri, onReplay)

internal fun Play(
    playInfo: Media,
    isPipModeEnable: Boolean,
    isEnableBackgroundPlay: Boolean,
    onSeekTo: (Long) -> Unit,
    onPositionChanged: (Long, Boolean) -> Unit,
    onSpeedChanged: (Float) -> Unit,
    onPlaybackStateChanged: (PlaybackState2) -> Unit,
    onError: (AppException) -> Unit,
) = PlayerState.Play(
    media = playInfo,
    isEnablePictureInPicture = isPipModeEnable,
    isEnableBackgroundPlay = isEnableBackgroundPlay,
    onSeekTo = onSeekTo,
    onPositionChanged = onPositionChanged,
    onSpeedChanged = onSpeedChanged,
    onPlayBackStateChanged = onPlaybackStateChanged,
    onPlayBackError = onError,
)
