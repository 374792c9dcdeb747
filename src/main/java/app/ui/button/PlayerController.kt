/*
 * Draws the bottom control overlay of a video player: a line with the time text and window-mode
 * icons, a seekable time bar, and an optional centered row of labeled menu buttons. Playback
 * values are read from the PlayBackControllerState passed in. Beyond the interaction sources
 * remembered for clicks, the composable keeps no state of its own. Icon and menu taps are reported
 * through onClickButton as a PlayerButton value, and the time bar hands its seek callbacks
 * straight to the caller, so the caller decides what each action does.
 */
package app.ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.playback.PlayBackControllerState
import app.playback.PlayerButton
import app.playback.playerIconIndication
import app.playback.playerIconTint
import app.ui.common.appStringResource
import app.ui.common.withTestTag
import com.melroren.qube.R

/**
 * inVisibleButtonList only affects the QUESTION and NOTICE buttons. CURRICULUM always appears
 * whenever showMenuButtons is true, and the list never changes the pip or fullscreen icons.
 */
@Composable
fun PlayerControls(
    modifier: Modifier,
    playBackControllerState: PlayBackControllerState,
    onClickButton: (PlayerButton) -> Unit,
    showMenuButtons: Boolean,
    duration: Long,
    onSeekTo: (Long) -> Unit,
    onSeeking: (Long) -> Unit,
    isFullscreen: Boolean,
    showPip: Boolean,
    inVisibleButtonList: List<PlayerButton>
) {
    // This is read once per composition and decides whether the time text and icon line are part
    // of the layout at all.
    val isSeeking = playBackControllerState.isSeeking.value
    Column(
        modifier = modifier
            .padding(horizontal = 40.dp)
            .padding(bottom = 19.dp)
    ) {
        // While seeking, the whole Box is dropped from the Column rather than hidden. Nothing
        // keeps its space, so the time bar becomes the first child.
        if (!isSeeking) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
            ) {
                // The time text is pinned to the bottom-left and the icon row to the bottom-right
                // of the same full-width Box. If the two ever grow wide enough, they overlap
                // instead of wrapping.
                DurationText(
                    modifier = Modifier.align(Alignment.BottomStart),
                    position = playBackControllerState.getPosition(),
                    duration = duration
                )
                Row(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The picture-in-picture icon is shown only when showPip is set, and it always
                    // sits to the left of the fullscreen icon.
                    if (showPip) {
                        Icon(
                            painter = painterResource(R.drawable.pip_32),
                            contentDescription = "pip_icon",
                            modifier = Modifier
                                .size(32.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = playerIconIndication(),
                                    onClick = { onClickButton(PlayerButton.PICTURE_IN_PICTURE) }
                                ),
                            tint = playerIconTint()
                        )
                    }
                    // Both branches send the same FULLSCREEN_ENTER_OR_EXIT value, and only the
                    // drawable differs. The caller therefore has to know the current mode to
                    // decide which way to toggle.
                    if (isFullscreen) {
                        Icon(
                            painter = painterResource(R.drawable.fullscreen_exit_32),
                            contentDescription = "fullscreen_icon",
                            modifier = Modifier
                                .size(32.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = playerIconIndication(),
                                    onClick = { onClickButton(PlayerButton.FULLSCREEN_ENTER_OR_EXIT) }
                                ),
                            tint = playerIconTint()
                        )
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.fullscreen_32),
                            contentDescription = "fullscreen_icon",
                            modifier = Modifier
                                .size(32.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = playerIconIndication(),
                                    onClick = { onClickButton(PlayerButton.FULLSCREEN_ENTER_OR_EXIT) }
                                ),
                            tint = playerIconTint()
                        )
                    }
                }

            }
        }

        // The time bar is drawn in every state, including while seeking. Its position comes from a
        // second getPosition() call, separate from the one used for the time text.
        TimeBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp),
            height = 7f,
            duration = duration,
            position = playBackControllerState.getPosition(),
            bufferedPosition = playBackControllerState.bufferedPosition.value,
            onSeekTo = onSeekTo,
            onSeeking = onSeeking
        )

        // The menu row wraps its content and is centered horizontally under the time bar, with
        // 8.dp between buttons.
        if (showMenuButtons) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The test tags on these buttons are the handles UI tests use to find them, so
                // renaming a tag breaks those lookups.
                LabeledIconButton(
                    modifier = Modifier.withTestTag("button_player_controller_curriculum"),
                    painter = painterResource(id = R.drawable.curriculum_list_32),
                    label = appStringResource(R.string.tab_menu_curriculum),
                    onClick = { onClickButton(PlayerButton.CURRICULUM) }
                )
                // With an empty inVisibleButtonList, both QUESTION and NOTICE are shown. A
                // duplicate entry in the list has the same effect as a single one.
                if (!inVisibleButtonList.contains(PlayerButton.QUESTION)) {
                    LabeledIconButton(
                        modifier = Modifier.withTestTag("button_player_controller_qna"),
                        painter = painterResource(id = R.drawable.qna_list_32),
                        label = appStringResource(R.string.tab_menu_question),
                        onClick = { onClickButton(PlayerButton.QUESTION) }
                    )
                }
                // Hiding NOTICE independently of QUESTION means the row can hold one, two or three
                // buttons, and it stays centered in each case.
                if (!inVisibleButtonList.contains(PlayerButton.NOTICE)) {
                    LabeledIconButton(
                        modifier = Modifier.withTestTag("button_player_controller_notice"),
                        painter = painterResource(id = R.drawable.notice_list_32),
                        label = appStringResource(R.string.tab_menu_notice),
                        onClick = { onClickButton(PlayerButton.NOTICE) }
                    )
                }
            }
        }
    }
}
