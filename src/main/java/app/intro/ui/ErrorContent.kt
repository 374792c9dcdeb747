/*
 * Renders an AnnouncementState.Error as an alert that cannot be dismissed by tapping outside, so
 * the user must press a button. A two-button dialog is used only when the state supplies a
 * negative label and handler, otherwise a single-button dialog.
 */
package app.intro.ui

import announcement.ui.AnnouncementState
import androidx.compose.runtime.Composable
import app.alert.SingleButtonAlertDialog
import app.alert.TwoButtonAlertDialog

@Composable
fun ErrorContent(uiState: AnnouncementState.Error) {
    // Both negative fields must be non-null. If only one of them is set, the single-button dialog
    // is used and the other is ignored.
    if (uiState.negativeButtonLabel != null && uiState.negativeButtonOnClick != null) {
        TwoButtonAlertDialog(
            title = uiState.title,
            message = uiState.message,
            cancelable = false,
            positiveButtonLabel = uiState.positiveButtonLabel,
            positiveButtonOnClick = uiState.positiveButtonOnClick,
            negativeButtonLabel = uiState.negativeButtonLabel,
            negativeButtonOnClick = uiState.negativeButtonOnClick,
        )
    } else {
        SingleButtonAlertDialog(
            title = uiState.title,
            message = uiState.message,
            cancelable = false,
            positiveButtonLabel = uiState.positiveButtonLabel,
            positiveButtonOnClick = uiState.positiveButtonOnClick,
        )
    }
}
