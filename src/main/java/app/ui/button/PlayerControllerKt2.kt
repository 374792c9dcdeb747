/*
 * Draws the player's control overlay: elapsed and total time at the bottom-left and a row of 32dp
 * icon buttons at the bottom-right. Each icon tap is reported to the caller as a PlayerButton
 * value through onClickButton, so this code shows controls but decides no actions. The caller's
 * flags choose whether the picture-in-picture icon appears and whether the fullscreen icon offers
 * enter or exit.
 */
package app.ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.playback.PlayBackControllerState
import app.playback.rememberDraggableState
import app.playback.rememberSliderSize
import app.ui.util.testTag
import com.melroren.qube.R

@Composable
fun playerControls(
    modifier: Modifier,
    playBackControllerState: PlayBackControllerState,
    onClickButton: (PlayerButton) -> Unit,
    isFullscreen: Boolean,
    duration: Long,
    showPipButton: Boolean,
) {
    // While the controller reports seeking, the function returns before emitting anything, so the
    // time text and every icon are hidden together.
    if (playBackControllerState.isSeeking.value) return
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The position comes from the shared controller state, while the duration is passed in by
        // the caller.
        DurationText(
            modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp),
            position = playBackControllerState.getPosition(),
            duration = duration
        )

        // Row children are placed in order, so the picture-in-picture icon, when shown, sits left
        // of the fullscreen icon with 4dp between them.
        Row(
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (showPipButton) {
                // Each icon remembers its own interaction source. Because the remember call sits
                // inside a branch, its slot exists only while that branch is composed.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(R.drawable.pip_32),
                    contentDescription = "pip_icon",
                    modifier = Modifier.testTag("player_controller_pip_icon")
                        .size(32.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rememberDraggableState(),
                        ) {
                            onClickButton(PlayerButton.PICTURE_IN_PICTURE)
                        },
                    tint = rememberSliderSize(),
                )
            }
            // Both fullscreen branches send the same FULLSCREEN_ENTER_OR_EXIT value, so the caller
            // must use its own fullscreen state to decide the direction. Only the drawable and the
            // test tag differ between the branches.
            if (isFullscreen) {
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(R.drawable.fullscreen_exit_32),
                    contentDescription = "fullscreen_icon",
                    modifier = Modifier.testTag("player_controller_exit_fullscreen_icon")
                        .size(32.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rememberDraggableState(),
                        ) {
                            onClickButton(PlayerButton.FULLSCREEN_ENTER_OR_EXIT)
                        },
                    tint = rememberSliderSize(),
                )
            } else {
                // The enter and exit icons carry distinct test tags, so tests can tell which
                // fullscreen state is being shown.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(R.drawable.fullscreen_32),
                    contentDescription = "fullscreen_icon",
                    modifier = Modifier.testTag("player_controller_enter_fullscreen_icon")
                        .size(32.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rememberDraggableState(),
                        ) {
                            onClickButton(PlayerButton.FULLSCREEN_ENTER_OR_EXIT)
                        },
                    tint = rememberSliderSize(),
                )
            }
        }
    }
}
