/*
 * Shows a player error in one of two forms, chosen by whether the activity is in
 * picture-in-picture mode. In picture-in-picture it shows only a short centered message from
 * resources. Otherwise it shows an alert dialog built from the fields of the
 * TicketUiState.ErrorState. Outside picture-in-picture it also asks the room state holder from the
 * composition local to leave fullscreen.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.alert.SingleButtonAlertDialog
import app.alert.TwoButtonAlertDialog
import app.galvavik.state.LocalKlassRoomStateHolder
import app.richtext.StyledText
import app.ui.util.getStringOrEmpty
import app.ui.util.isInPictureInPictureMode
import app.ui.util.testTag
import com.melroren.qube.R
import textstyle.bodyStyle
import textstyle.textStyles
import theme.backgroundColor
import theme.contentColor
import ticket.TicketUiState

@Composable
internal fun PipPlayerContent(
    modifier: Modifier,
    uiState: TicketUiState.ErrorState,
) {
    val stateHolder = LocalKlassRoomStateHolder.current
    val isPipMode = isInPictureInPictureMode()

    // SideEffect runs after every successful composition, so exitFullscreen is requested again on
    // each recomposition outside picture-in-picture, not just once. This keeps the state change
    // out of the composition body.
    SideEffect {
        if (!isPipMode) stateHolder.exitFullscreen()
    }

    Box(
        modifier = modifier.background(backgroundColor()),
    ) {
        if (isPipMode) {
            // The uiState title, message and button callbacks are not used in this branch; only
            // the resource text is shown, capped at three lines.
            StyledText(
                modifier = Modifier
                    .testTag("klass_room_pip_error_message")
                    .align(Alignment.Center),
                text = getStringOrEmpty(
                    R.string.datacase_player_pip_error_message,
                ),
                color = contentColor(),
                style = bodyStyle(
                    textStyles()
                ),
                maxLines = 3,
            )
        } else {
            // Both negative fields must be non-null for the two-button dialog. If only one is set,
            // for example a label without a callback, the single-button dialog is used and that
            // field is ignored.
            if (uiState.negativeLabel != null && uiState.onClickNegative != null) {
                TwoButtonAlertDialog(
                    title = uiState.title,
                    text = uiState.message,
                    positiveLabel = uiState.positiveLabel,
                    onClickPositive = uiState.onClickPositive,
                    negativeLabel = uiState.negativeLabel,
                    onClickNegative = uiState.onClickNegative,
                )
            } else {
                SingleButtonAlertDialog(
                    title = uiState.title,
                    text = uiState.message,
                    positiveLabel = uiState.positiveLabel,
                    onClickPositive = uiState.onClickPositive,
                )
            }
        }
    }
}
