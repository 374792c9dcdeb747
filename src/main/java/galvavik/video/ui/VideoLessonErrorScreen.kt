/*
 * Draws the error screen for a video lesson over a full-size overlay. In picture-in-picture mode
 * it shows only a fixed resource message. Otherwise it shows the state's own message and, when
 * available, an action button. Each text and button has a test tag so UI tests can tell the two
 * modes apart.
 */
package galvavik.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.util.isInPictureInPictureMode
import app.ui.util.stringResourceCompat
import app.ui.util.withTestTag
import app.ui.buttons.ActionButton
import colors.overlayColor
import colors.overlayContentColor
import com.melroren.qube.R
import app.player3.PlayerState
import app.richtext.StyledText
import textstyles.appTypography
import textstyles.messageTextStyle

@Composable
internal fun VideoLessonErrorScreen(
    modifier: Modifier,
    uiState: PlayerState.Error
) {
    // This one check picks the whole layout below, so a change in PiP mode swaps between the two
    // forms on recomposition.
    val isInPiP = isInPictureInPictureMode()
    Box(
        modifier = modifier
    ) {
        // This box fills the parent before the column is placed, so the message always sits on the
        // tinted layer.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(overlayColor())
        )
        // The column wraps its content and is centred in the box, with 8dp between the message and
        // the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            when (isInPiP) {
                // The small PiP window ignores uiState.message and shows no button, so the error
                // cannot be acted on there.
                true -> {
                    StyledText(
                        modifier = Modifier.withTestTag("klass_room_pip_video_lesson_error_message"),
                        text = stringResourceCompat(R.string.datacase_player_pip_error_message),
                        textAlign = TextAlign.Center,
                        color = overlayContentColor(),
                        style = messageTextStyle(appTypography())
                    )
                }

                else -> {
                    // The full-size form shows the state's own message text.
                    StyledText(
                        modifier = Modifier.withTestTag("klass_room_video_lesson_error_message"),
                        text = uiState.message,
                        textAlign = TextAlign.Center,
                        color = overlayContentColor(),
                        style = messageTextStyle(appTypography())
                    )
                    // The button appears only when both buttonLabel and onClick are non-null. A
                    // label with a null onClick, or the reverse, leaves just the message.
                    uiState.buttonLabel?.let {
                        uiState.onClick?.let { onClick ->
                            ActionButton(
                                text = it,
                                testTag = "klass_room_video_lesson_error_button",
                                onClick = onClick
                            )
                        }
                    }
                }
            }
        }
    }
}
