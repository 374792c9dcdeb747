/*
 * Hosts the video for the Play state. It passes the state's media, feature flags, cookie resolver
 * and callbacks unchanged to PlayerScreen, with TypeC playback and an empty list of player
 * actions. The only local logic is the action handler. A PICTURE_IN_PICTURE action flips the
 * visible flag in the LocalVideoToolbar state, and that same flag is passed back as
 * isPictureInPictureMode. All other actions are ignored.
 */
package app.download.lesson2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import playback.PlaybackType
import analytics2.PlayerScreen
import playeraction.PlayerAction
import app.videoplayer.state.PlayerState
import videotoolbar.LocalVideoToolbar

@Composable
internal fun ReplayScreen(
    modifier: Modifier,
    uiState: PlayerState.Play,
) {
    val localVideoToolbarState = LocalVideoToolbar.current

    Box(modifier = modifier.background(Color.Black)) {
        // The handler is remembered with the toolbar state as its key, so the same lambda instance
        // is reused across recompositions until a different state object is provided.
        val onPlayerAction = remember(localVideoToolbarState) {
            { action: PlayerAction ->
                when (action) {
                    PlayerAction.PICTURE_IN_PICTURE -> {
                        // Each action flips the flag, so a first action turns false into true and
                        // a second turns it back to false.
                        localVideoToolbarState.visible.value = !localVideoToolbarState.visible.value
                    }

                    else -> Unit
                }
            }
        }

        PlayerScreen(
            media = uiState.media,
            isPictureInPictureMode = localVideoToolbarState.visible.value,
            isEnableBackgroundPlay = uiState.isEnableBackgroundPlay,
            isEnablePictureInPicture = uiState.isEnablePictureInPicture,
            signedCookieResolver = uiState.signedCookieResolver,
            onPositionChanged = uiState.onPositionChanged,
            onSeekTo = uiState.onSeekTo,
            onSpeedChanged = uiState.onSpeedChanged,
            onPlayBackError = uiState.onPlayBackError,
            onPlayBackStateChanged = uiState.onPlayBackStateChanged,
            playbackType = PlaybackType.TypeC,
            playerActions = emptyList(),
            onPlayerAction = onPlayerAction,
            onPlayerVisibleChange = {},
        )
    }

}
