/*
 * Shows a row of three round playback buttons, rewind, play-or-pause and forward, spaced 48dp
 * apart. Each button only reports its PlaybackButton value through onClickButton. The caller does
 * the seeking or toggling. The middle button has no fixed icon: it chooses its content from the
 * Media3 player state held in playBackControllerState, and it is recomposed whenever that state is
 * read anew.
 */
package app.playback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import app.playback.PlayBackControllerState
import app.playback.model.PlaybackButton
import app.playback.playbackIconColor
import app.playback.playbackRipple
import app.ui.colors.controlBackgroundColor
import app.ui.util.testTag
import com.melroren.qube.R

@Composable
fun PlaybackControls(
    modifier: Modifier = Modifier,
    onClickButton: (PlaybackButton) -> Unit,
    playBackControllerState: PlayBackControllerState
) {
    // This is an integer matched against the Player.STATE_* constants in the middle button.
    val state = playBackControllerState.playbackState.state
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(48.dp)
    ) {
        // Each button is a 52dp box clipped with a 52dp corner radius. The radius is at least half
        // the size, so the box becomes a full circle, and the half-transparent background and
        // ripple are drawn inside that circle. The testTag values let UI tests find each button.
        Box(
            modifier = Modifier
                .testTag("button_rewind")
                .size(52.dp)
                .clip(RoundedCornerShape(52.dp))
                .background(controlBackgroundColor().copy(alpha = 0.5f))
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = playbackRipple(),
                    enabled = true,
                    onClick = { onClickButton(PlaybackButton.REWIND) })
        ) {
            // The contentDescription values are fixed identifier-style strings, not localized
            // text.
            Icon(
                painter = painterResource(R.drawable.replay10_32),
                contentDescription = "rewind_icon",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(32.dp),
                tint = playbackIconColor()
            )
        }
        Box(
            modifier = Modifier
                .testTag("button_play_or_pause")
                .size(52.dp)
                .clip(RoundedCornerShape(52.dp))
                .background(controlBackgroundColor().copy(alpha = 0.5f))
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = playbackRipple(),
                    enabled = true,
                    onClick = { onClickButton(PlaybackButton.PLAY_OR_PAUSE) })
        ) {
            // The player state decides what the middle button shows. STATE_READY shows the pause
            // icon, and STATE_BUFFERING or STATE_IDLE shows the play icon. Any other value, which
            // among Player's four state constants leaves only STATE_ENDED, shows a spinner
            // instead. Taps are still sent as PLAY_OR_PAUSE in every case.
            when {
                state == Player.STATE_READY -> Icon(
                    painter = painterResource(R.drawable.pause_32),
                    contentDescription = "icon_play_or_pause",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    tint = playbackIconColor()
                )

                state == Player.STATE_BUFFERING || state == Player.STATE_IDLE -> Icon(
                    painter = painterResource(R.drawable.play_32),
                    contentDescription = "icon_play_or_pause",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                    tint = playbackIconColor()
                )

                else -> CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(18.dp),
                    color = playbackIconColor(),
                    strokeWidth = 1.dp
                )
            }
        }
        Box(
            modifier = Modifier
                .testTag("button_forward")
                .size(52.dp)
                .clip(RoundedCornerShape(52.dp))
                .background(controlBackgroundColor().copy(alpha = 0.5f))
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = playbackRipple(),
                    enabled = true,
                    onClick = { onClickButton(PlaybackButton.FORWARD) })
        ) {
            // Forward mirrors rewind: a 32dp icon centred in the circle and tinted with
            // playbackIconColor, sending FORWARD when tapped.
            Icon(
                painter = painterResource(R.drawable.forward10_32),
                contentDescription = "pip_icon",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(32.dp),
                tint = playbackIconColor()
            )
        }

    }
}
