package app.board.comment

import account.model.AccountAttribute
import app.board.WritePermission
import app.ui.dialog.DialogModel
import app.ui.event.ShowAlertEvent
import board2.Board
import board2.BoardCommentPermission

/** Who may comment on the board: nobody when comments are off, admins when the board says so, else everyone. */
internal val Board.commentPermission: WritePermission
    get() = when {
        !useComment -> WritePermission.NONE
        commentWritePermission == BoardCommentPermission.ADMIN -> WritePermission.SOME
        else -> WritePermission.ALL
    }

/** An account may write on an admins-only comment board when it has admin access. */
internal val AccountAttribute.isCommentEnabled: Boolean get() = hasAdminAccess

internal fun BoardItemCommentViewModel.setLoading(isLoading: Boolean) = setLoading(isEnabled = isLoading)

internal fun BoardItemCommentViewModel.showConfirmDialog(
    title: String,
    indicator: String,
    confirmLabel: String,
    cancelLabel: String,
    type: DialogModel.DialogType,
    onConfirm: () -> Unit,
) = showAlertDialog(
    title = title,
    message = indicator,
    positiveButtonText = confirmLabel,
    positiveAction = onConfirm,
    positiveButtonTheme = if (type == DialogModel.DialogType.Error) ShowAlertEvent.ButtonTheme.Error else ShowAlertEvent.ButtonTheme.Primary,
    negativeButtonText = cancelLabel,
)

@androidx.compose.runtime.Composable
internal fun BoardItemCommentSuccessScreen(uiState: board.comment.ui.BoardCommentState.Success, validationEventsFlow: kotlinx.coroutines.flow.Flow<Unit>) =
    screen.BoardItemCommentSuccessScreen(uiState = uiState, eventClearFocus = validationEventsFlow)
