/*
 * Plays one media item through a bound playback service and draws the player, its controls and its
 * settings sheets. Nothing below the binding is composed until the service connects. Then a media
 * session is built, and the player view's factory creates the player, wires it to that session and
 * listener, stores it in the service and starts the foreground notification. Playback events reach
 * remembered state through PlayerEventListener, and the sheets read that state. User choices go
 * back through the session's transport controls, a session command or the service's player.
 */
package analytics2

import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import com.melroren.qube.feature.videocontent.service.PlayBackService
import kotlinx.coroutines.launch
import app.media2.Media2
import media2.UsablePlayer
import app.playback.PlayBackController
import playback.PlayerControllerType
import playback.PlayerControls
import app.media.cookie.PlayerController2
import app.callbacks2.PlayerSettingsSheet
import player.starplayer.QubeStarPlayer
import app.player.notification.PlaybackNotifier
import app.videoplayer.service.PlaybackLifecycleObserver
import playback.TextTrack
import playback.rememberPlayBackControllerState
import app.analytics.AnalyticsTracker
import app.bottomsheet.CaptionSheet
import app.bottomsheet.ResolutionSheet
import app.bottomsheet.showSpeedSheet
import app.context.findActivity
import app.context.findLifecycleOwner
import app.controls.ControlButton
import app.error3.AppException
import app.license.isPictureInPictureAllowed
import app.player.PlayerState
import app.theme.LocalSnackbarHostState
import app.ui.KeepScreenOn
import app.ui.rememberIsInPipMode
import app.ui.testTagAsResourceId

@Composable
fun PlayerScreen(
  modifier: Modifier = Modifier,
  media: Media2,
  showControls: Boolean,
  isLandscape: Boolean,
  isFullScreen: Boolean,
  signedCookieResolver: (videoId: Long) -> String,
  onPositionUpdate: (Long, Boolean) -> Unit,
  onSeekTo: (Long) -> Unit,
  onSpeedChanged: (Float) -> Unit,
  onPlayBackError: (AppException) -> Unit,
  onPlayBackStateChanged: (PlayerState) -> Unit,
  controllerType: PlayerControllerType,
  inVisibleButtonList: List<ControlButton>,
  onClickButtonListener: (ControlButton) -> Unit,
  onResolutionChange: (width : Int) -> Unit,
  ) {

  Box(modifier.testTagAsResourceId("player_area")) {

  val context = LocalContext.current
  // Stays null until the binder arrives. Keying on context gives a new context a fresh holder and
  // a fresh connection.
  var service by remember(context) { mutableStateOf<PlayBackService?>(null) }
  val connection = remember(context) {
    object : ServiceConnection {
      override fun onServiceConnected(className: ComponentName, binder: IBinder) {
        // The cast expects PlayBackService.LocalBinder; any other binder type throws
        // ClassCastException here.
        service = (binder as PlayBackService.LocalBinder).service
      }
      override fun onServiceDisconnected(arg0: ComponentName) {
        service = null
      }
    }
  }

  // BIND_AUTO_CREATE starts the service if it isn't running. onDispose must unbind the same
  // connection object, which is why the connection is remembered under the same key.
  DisposableEffect(context, connection) {
    val intent = Intent(context, PlayBackService::class.java)
    context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    onDispose {
      context.unbindService(connection)
    }
  }

  // The whole player UI lives inside this block. When the service disconnects and becomes null, it
  // leaves composition and its remembered state and effects are disposed.
  service?.let { playBackService ->
  val session = remember { MediaSession(context, "qube").apply { isActive = true } }
  val state = rememberPlayBackControllerState(session)
   val controller = session.controller
   val transportControls = controller.transportControls
  val snackbarHostState = LocalSnackbarHostState.current
  val coroutineScope = rememberCoroutineScope()
  val isInPipMode = rememberIsInPipMode()

  var isSettingsSheetVisible by remember { mutableStateOf(false) }
  var isSpeedSheetVisible by remember { mutableStateOf(false) }
  var isResolutionSheetVisible by remember { mutableStateOf(false) }
  var isCaptionSheetVisible by remember { mutableStateOf(false) }
  // Handed to PlayerEventListener and read below as the caption track list, so the listener and
  // the sheets share this state.
  val resolutionList = remember { mutableStateOf<List<TextTrack>>(emptyList()) }
  val position = remember { mutableStateOf(0L) }
  val speed = remember { mutableStateOf(1f) }
  var zoom by remember { mutableStateOf(1f) }
  val offset by remember { mutableStateOf(Offset.Zero) }
  var videoSize by remember { mutableStateOf(IntSize(0, 0)) }
  // Saveable, unlike the other flags, so it survives recreation. Nothing in this function sets it
  // back to false.
  var isPlayerHidden by rememberSaveable { mutableStateOf(false) }
  // Starts at the order of the first resolution entry, or null for an empty list. The sheets show
  // null as 0.
  var resolution by remember { mutableStateOf(media.resolutionList.firstOrNull()?.order) }

  KeepScreenOn()

  // Re-runs on every resolution change. The safe call skips the request while the service holds no
  // player.
  LaunchedEffect(resolution) {
    playBackService.player?.setResolution(resolution)
  }
  LaunchedEffect(zoom) {
    // For example, a zoom of 2f sets the flag once, which triggers the "video_zoom" event below.
    if (zoom > 1.5f && !isPlayerHidden) {
      isPlayerHidden = true
    }
  }

  LaunchedEffect(isPlayerHidden) {
    if (isPlayerHidden) {
      val firebaseAnalytics = AnalyticsTracker.getAnalytics()
      firebaseAnalytics.logEvent(
        "video_zoom",
        bundleOf(
          "video_id" to media.videoId.toString(),
          "video_title" to media.title
        )
      )
    }
  }

  // Keeps the controller state in step with the caller's controller type whenever it changes.
  LaunchedEffect(controllerType) {
    state.controlsType = controllerType
  }


  Box(Modifier.clipToBounds()) {
    // The factory runs when the view is created. It builds the player and wires it into the view,
    // the listener, the session and the service before the view is shown.
    AndroidView(
          {
            FrameLayout(context).apply {
              layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
              )
              val playerListener = PlayerEventListener(
                resolutionList = resolutionList,
                updatePosition = onPositionUpdate,
                position = position,
                onSeekTo = onSeekTo,
                onSpeedChanged = onSpeedChanged,
                speed = speed,
                onPlayBackError = onPlayBackError,
                onPlayBackStateChanged = onPlayBackStateChanged
              )

              // The service gets the same session that the controls and notifier use.
              playBackService.mediaSession = session

              // The branch is picked by the media's usablePlayer, one implementation for each of
              // the two values.
              val player: PlayBackController =
              when(media.usablePlayer){
                UsablePlayer.ExoPlayer -> PlayerController2()
                UsablePlayer.StarPlayer -> QubeStarPlayer()
              }

              player.attachToView(this, context)
              player.setMediaSource(playerListener)
              player.setMuted(true)
              player.attachMediaSession(session)
              player.setListener(media)

              player.setVolume(media.defaultSpeed)

              player.setTimeFormatter(signedCookieResolver)
              player.setMuted(isLandscape)
              // Storing the player in the service makes it reachable by the resolution effect and
              // the caption handlers.
              playBackService.player = player

              val notificationId = playBackService.notificationId
              PlaybackNotifier(playBackService, notificationId).also {
                playBackService.notifier = it
                it.mediaSession  = session
                // Registering the notifier's callback on the session controller lets session state
                // changes reach the notification.
                session.controller?.registerCallback(it.callback)
              }
              // Uses the current playback state, or 0 when the session has none yet. The
              // notification is then passed to startForeground under the same id.
              val notification = playBackService.notifier?.buildNotification(session.controller.playbackState?.state ?: 0)
              playBackService.startForeground(notificationId, notification)
            }
          }
          ,
        Modifier
          .fillMaxSize()
          .onSizeChanged { videoSize = it }
          .graphicsLayer(
            scaleX = if (isInPipMode) 1f else zoom,
            scaleY = if (isInPipMode) 1f else zoom,
            // Pan offset is limited to the area gained by zooming
            translationX = if (!isInPipMode && zoom > 1f) {
              // For example, zoom 2 on a width of 1080 gives maxX = (2160 - 1080) / 2 = 540, so
              // translationX stays within ±540.
              val maxX = (zoom * videoSize.width - videoSize.width) / 2
              offset.x.coerceIn(-maxX, maxX)
            } else 0f,
            translationY = if (!isInPipMode && zoom > 1f) {
              val maxY = (zoom * videoSize.height - videoSize.height) / 2
              offset.y.coerceIn(-maxY, maxY)
            } else 0f
          ),
      )}

  // Added once the player view is set up and removed when this part leaves composition.
  DisposableEffect(playBackService, session) {
    // When no lifecycle owner is found, the observer is never attached, and the safe calls skip
    // removal too.
    val lifecycle = context.findLifecycleOwner()?.lifecycle
    val observer = PlaybackLifecycleObserver(isLandscape, playBackService, session)
    lifecycle?.addObserver(observer)
    onDispose {
      lifecycle?.removeObserver(observer)
    }
  }

  if (!isInPipMode) {
    var areControlsVisible by remember { mutableStateOf(false) }
    PlayerControls(
      modifier = Modifier.testTagAsResourceId("player_controller").fillMaxSize(),
      session = session,
      controllerState = state,
      invisibleButtons = inVisibleButtonList,
      onVisibilityChange = { areControlsVisible = it },
      showControls = showControls,
      isFullScreen = isFullScreen,
      onClick = { button ->
        onClickButtonListener(button)
        when(button){
          ControlButton.Play -> {
            val playbackState = session.controller.playbackState
            // Toggles between the two states: playing pauses and paused plays. Buffering, stopped
            // or a null state do nothing.
            if (playbackState != null && playbackState.state == PlaybackState.STATE_PLAYING ) {
              transportControls.pause()
            }else if(session.controller.playbackState?.state == PlaybackState.STATE_PAUSED) {
              transportControls.play()
            }
          }

          ControlButton.Forward -> {
            val currentPosition = session.controller.playbackState?.position ?: 0L
            // Adds 10000 ms, so a position of 25000 seeks to 35000. With no playback state, it
            // seeks from 0.
            val seekPosition = currentPosition + 10000
            transportControls.seekTo(seekPosition)
          }
          ControlButton.Rewind -> {
            val currentPosition = session.controller.playbackState?.position ?: 0L
            // Subtracts 10000 ms, so a position of 25000 seeks to 15000.
            val seekPosition = currentPosition - 10000
            transportControls.seekTo(seekPosition)
          }
          ControlButton.Settings -> { isSettingsSheetVisible = true }
          ControlButton.PiP -> {
            // When allowed, enters picture-in-picture with no custom actions. Otherwise it opens
            // the system picture-in-picture settings for this package.
            if (context.isPictureInPictureAllowed()){
                context.findActivity().enterPictureInPictureMode(
                  PictureInPictureParams.Builder()
                    .setActions(listOf())
                    .build())
            }else{
              context.startActivity(
                Intent(
                  Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                  Uri.parse("package:${context.packageName}")
                )
              )
            }
          }
          else -> {}
        }
      }
    )
  }

  if (isSettingsSheetVisible){
    PlayerSettingsSheet(
      onDismiss = { isSettingsSheetVisible = false },
      media = media,
      videoSpeed = media.defaultSpeed,
      speed = speed.value,
      hasCaptions = resolutionList.value.isNotEmpty(),
      onSpeedClick = {
        if (media.isSpeedChangeable) {
          // Speed picking is offered only for media marked changeable. Otherwise a snackbar is
          // shown from the remembered coroutine scope.
          isSpeedSheetVisible = true
        } else {
          coroutineScope.launch {
            snackbarHostState.showSnackbar("Playback speed can't be changed for this video")
          }
        }
      },
      onCaptionClick = {
        // A single caption track is toggled directly, several open the picker
        if (resolutionList.value.size > 1) {
          isCaptionSheetVisible = true
        } else {
          // With one track, a selected track is turned off by passing null, and an unselected one
          // is selected. An empty list also passes null.
          val track = if (resolutionList.value.firstOrNull()?.isSelected ?: false) null else resolutionList.value.firstOrNull()
          playBackService.player?.selectCaption(track)
        }
      },
      captions = resolutionList.value,
      onResolutionClick = { isResolutionSheetVisible = true },
      selectedResolution = resolution ?: 0
    )
  }

  if (isSpeedSheetVisible){
    // The speed options depend on the player: the StarPlayer list adds 0.25 and 0.5.
    val speedList = when(media.usablePlayer){
      UsablePlayer.ExoPlayer -> listOf(0.75f, 1f, 1.25f, 1.5f, 1.75f, 2.0f)
      UsablePlayer.StarPlayer -> listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2.0f)
    }
    showSpeedSheet(
      onDismiss = {
        isSettingsSheetVisible = false
        isSpeedSheetVisible = false
      },
      speed = speed.value,
      videoSpeed = media.defaultSpeed,
      onSpeedSelected = {
        isSettingsSheetVisible = false
        isSpeedSheetVisible = false
        session.controller.sendCommand("speed", bundleOf("speed" to it), null)
      },
      speeds = speedList
    )
  }
  if (isResolutionSheetVisible){

    ResolutionSheet(
      resolutions = media.resolutionList,
      selected = resolution ?: 0,
      onSelected = {
        onResolutionChange(it)
        isSettingsSheetVisible = false
        isResolutionSheetVisible = false
        resolution = it
                   },
      onDismiss = {
        isSettingsSheetVisible = false
        isResolutionSheetVisible = false
      }
    )
  }

  if (isCaptionSheetVisible){
    // Choosing a track sends it straight to the service's player and closes both this sheet and
    // the settings sheet.
    CaptionSheet(
      captions = resolutionList.value,
      onDismiss = {
        isSettingsSheetVisible = false
        isCaptionSheetVisible = false
      },
      onSelected = { track ->
        playBackService.player?.selectCaption(track)
        isSettingsSheetVisible = false
        isCaptionSheetVisible = false
      }
    )
  }

  }
  }
}
