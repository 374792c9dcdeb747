package playback

import android.media.MediaMetadata
import android.media.session.MediaSession
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.controls.ControlButton
import app.playback.PlayBackControllerState
import app.playback.ui.PlaybackControls
import app.player.bar.TitleBarContent
import app.player.bar.TopAreaContent
import app.ui.button.playerControls
import app.ui.util.testTag
import kotlinx.coroutines.delay
import app.ui.button.PlayerControls as BottomControls

/** The controls' state, following the session's controller while in composition. */
@Composable
fun rememberPlayBackControllerState(session: MediaSession): PlayBackControllerState {
    val state = remember(session) { PlayBackControllerState(session) }
    DisposableEffect(state) {
        session.controller.registerCallback(state.callback)
        onDispose { session.controller.unregisterCallback(state.callback) }
    }
    return state
}

/**
 * The controls over the video: a tap shows or hides them (they hide again after three seconds
 * unless the time bar is being dragged). The title bar, the centre buttons (rewind, play or pause,
 * forward) and the bottom row (time, time bar, and in TypeB the menu buttons) report their buttons
 * through onClick; a drag on the time bar seeks through the session.
 */
@Composable
fun PlayerControls(
    modifier: Modifier = Modifier,
    session: MediaSession,
    controllerState: PlayBackControllerState,
    invisibleButtons: List<ControlButton>,
    onVisibilityChange: (Boolean) -> Unit,
    showControls: Boolean,
    isFullScreen: Boolean,
    onClick: (ControlButton) -> Unit,
) {
    var visible by remember { mutableStateOf(false) }
    val isSeeking = controllerState.isSeeking.value
    LaunchedEffect(visible, isSeeking) {
        onVisibilityChange(visible)
        if (visible && !isSeeking) {
            delay(3000)
            visible = false
        }
    }
    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) { visible = !visible },
    ) {
        if (visible && showControls) {
            val type = controllerState.controlsType
            val metadata = session.controller.metadata
            val onSeekTo = { position: Long ->
                session.controller.transportControls.seekTo(position)
                controllerState.onSeekEnd()
            }
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)))
            if (type == PlaybackType.TypeA) {
                TopAreaContent(
                    modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
                    onButtonClickListener = onClick,
                )
            } else {
                TitleBarContent(
                    modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(16.dp),
                    title = metadata?.getString(MediaMetadata.METADATA_KEY_TITLE).orEmpty(),
                    mediaTitle = metadata?.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE).orEmpty(),
                    onButtonClickListener = onClick,
                )
            }
            PlaybackControls(
                modifier = Modifier.align(Alignment.Center),
                onClickButton = onClick,
                playBackControllerState = controllerState,
            )
            if (type == PlaybackType.TypeA) {
                playerControls(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = 8.dp),
                    playBackControllerState = controllerState,
                    onClickButton = onClick,
                    isFullscreen = isFullScreen,
                    duration = controllerState.duration,
                    showPipButton = ControlButton.PICTURE_IN_PICTURE !in invisibleButtons,
                )
            } else {
                BottomControls(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().testTag("player_bottom_controls"),
                    playBackControllerState = controllerState,
                    onClickButton = onClick,
                    showMenuButtons = type == PlaybackType.TypeB,
                    duration = controllerState.duration,
                    onSeekTo = onSeekTo,
                    onSeeking = controllerState::onSeeking,
                    isFullscreen = isFullScreen,
                    showPip = ControlButton.PICTURE_IN_PICTURE !in invisibleButtons,
                    inVisibleButtonList = invisibleButtons,
                )
            }
        }
    }
}
