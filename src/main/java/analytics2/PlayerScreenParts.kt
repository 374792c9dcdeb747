package analytics2

import android.media.session.MediaSession
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error3.AppException
import app.galvavik.sheet.SheetItem
import app.media2.Media
import app.model.video.Resolution
import app.player.notification.PlaybackNotifier
import com.melroren.qube.feature.videocontent.service.PlayBackService
import lesson2.PlaybackState2
import playback.PlaybackType
import playback.PlayerView
import playback.TextTrack

/** The lesson's resolutions, automatic first, as the resolution sheet lists them. */
val Media.resolutionList: List<Resolution> get() = resolution

val Media.isSpeedChangeable: Boolean get() = isEnableSpeedChange

/** Plays the lesson's stream of the given resolution (its order), from the current position. */
fun PlayerView.setResolution(order: Int?) = setSessionId(order)

/** Shows the given caption track, or none. */
fun PlayerView.selectCaption(track: TextTrack?) = setTextTrack(track)

/** The player screen's name for the notification's session. */
var PlaybackNotifier.mediaSession: MediaSession?
    get() = session
    set(value) { session = value }

/** The player screen's name for the service's notification helper. */
var PlayBackService.notifier: PlaybackNotifier?
    get() = notificationHelper
    set(value) { notificationHelper = value }

/**
 * The klass room's player: a video lesson with the room's settings. Background play keeps the
 * player and its notification going when the screen stops; without picture-in-picture its button
 * is hidden, as are the menu buttons the room hides (sheetItems).
 */
@Composable
fun PlayerScreen(
    modifier: Modifier = Modifier,
    media: Media,
    isFullScreen: Boolean,
    enablePictureInPicture: Boolean,
    enableBackgroundPlay: Boolean,
    signedCookieResolver: (videoId: Long) -> String,
    onPlayBackStateChanged: (PlaybackState2) -> Unit,
    onSeekTo: (Long) -> Unit,
    onSpeedChanged: (Float) -> Unit,
    onPlayBackError: (AppException) -> Unit,
    onPositionChanged: (Long, Boolean) -> Unit,
    playBackType: PlaybackType,
    sheetItems: List<SheetItem>,
    onSheetItemClick: (SheetItem) -> Unit,
    onResolutionChanged: (Int) -> Unit,
) = PlayerScreen(
    modifier = modifier,
    media = media,
    showControls = true,
    isLandscape = enableBackgroundPlay,
    isFullScreen = isFullScreen,
    signedCookieResolver = signedCookieResolver,
    onPositionUpdate = onPositionChanged,
    onSeekTo = onSeekTo,
    onSpeedChanged = onSpeedChanged,
    onPlayBackError = onPlayBackError,
    onPlayBackStateChanged = onPlayBackStateChanged,
    controllerType = playBackType,
    inVisibleButtonList = if (enablePictureInPicture) sheetItems else sheetItems + SheetItem.PICTURE_IN_PICTURE,
    onClickButtonListener = onSheetItemClick,
    onResolutionChange = onResolutionChanged,
)

/**
 * The downloaded lesson's player: the full-screen state follows the screen's toolbar state, the
 * buttons listed in playerActions are hidden, and every button press goes to onPlayerAction. A
 * downloaded stream needs no signed cookie, so a missing one is sent empty.
 */
@Composable
fun PlayerScreen(
    modifier: Modifier = Modifier,
    media: Media,
    isPictureInPictureMode: Boolean,
    isEnableBackgroundPlay: Boolean,
    isEnablePictureInPicture: Boolean,
    signedCookieResolver: (videoId: Long) -> String?,
    onPositionChanged: (Long, Boolean) -> Unit,
    onSeekTo: (Long) -> Unit,
    onSpeedChanged: (Float) -> Unit,
    onPlayBackError: (AppException) -> Unit,
    onPlayBackStateChanged: (PlaybackState2) -> Unit,
    playbackType: PlaybackType,
    playerActions: List<SheetItem>,
    onPlayerAction: (SheetItem) -> Unit,
    onPlayerVisibleChange: (Boolean) -> Unit,
) = PlayerScreen(
    modifier = modifier,
    media = media,
    showControls = true,
    isLandscape = isEnableBackgroundPlay,
    isFullScreen = isPictureInPictureMode,
    signedCookieResolver = { signedCookieResolver(it).orEmpty() },
    onPositionUpdate = onPositionChanged,
    onSeekTo = onSeekTo,
    onSpeedChanged = onSpeedChanged,
    onPlayBackError = onPlayBackError,
    onPlayBackStateChanged = onPlayBackStateChanged,
    controllerType = playbackType,
    inVisibleButtonList = if (isEnablePictureInPicture) playerActions else playerActions + SheetItem.PICTURE_IN_PICTURE,
    onClickButtonListener = onPlayerAction,
    onResolutionChange = {},
)
