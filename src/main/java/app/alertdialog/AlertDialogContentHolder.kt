/*
 * Holds a composable lambda that turns an AlertDialogData into one of the app.alert dialogs. It
 * branches first on the dialog style, Compact or Detailed, and then on which of the confirm and
 * dismiss buttons are set. Title, text and cancelable are passed through unchanged, and
 * onDismissRequest is handed to every dialog as its close callback. A null button action is
 * replaced by a shared empty callback, so each dialog gets a non-null click handler.
 */
package app.alertdialog

import androidx.compose.runtime.Composable

internal object AlertDialogContentHolder {
    /**
     * A value of composable function type: callers invoke it with the data to render and the
     * callback that the dialog runs when it asks to close.
     */
    internal val DefaultAlertDialogContent:
        @Composable
        (
        data: AlertDialogData,
        onDismissRequest: () -> Unit,
    ) -> Unit =
        { data, onDismissRequest ->
            when (data.style) {
                // Compact style maps to the TwoButtonAlertDialog, SingleButtonAlertDialog or
                // AlertDialog composables of app.alert.
                AlertDialogData.DialogStyle.Compact -> when {
                    // Both buttons are set: confirm becomes the positive button and dismiss the
                    // negative one, and cancelable decides whether a tap outside closes the
                    // dialog. A when takes the first matching branch, so a dialog with both
                    // buttons always ends here.
                    data.confirm != null && data.dismiss != null -> {
                        app.alert.TwoButtonAlertDialog(
                            title = data.title,
                            text = data.text,
                            onDismiss = onDismissRequest,
                            dismissOnClickOutside = data.cancelable,
                            positiveLabel = data.confirm.text,
                            onClickPositive = data.confirm.action ?: TitleNoOp.instance,
                            negativeLabel = data.dismiss.text,
                            onClickNegative = data.dismiss.action ?: TextNoOp.instance,
                        )
                    }
                    data.confirm != null && data.dismiss != null -> {
                        app.alert.SingleButtonAlertDialog(
                            title = data.title,
                            text = data.text,
                            onDismiss = onDismissRequest,
                            dismissOnClickOutside = data.cancelable,
                            positiveLabel = data.confirm.text,
                            onClickPositive = data.confirm.action ?: ConfirmTitleNoOp.instance,
                        )
                    }
                    // Only a confirm button is set, so it is shown as the single positive button.
                    // Example: confirm has a text but no action and dismiss is null, which gives a
                    // SingleButtonAlertDialog whose button runs ConfirmTextNoOp and does nothing.
                    data.dismiss == null && data.confirm != null -> {
                        app.alert.SingleButtonAlertDialog(
                            title = data.title,
                            text = data.text,
                            onDismiss = onDismissRequest,
                            dismissOnClickOutside = data.cancelable,
                            positiveLabel = data.confirm.text,
                            onClickPositive = data.confirm.action ?: ConfirmTextNoOp.instance,
                        )
                    }
                    else -> {
                        // No confirm button. Any dismiss button is not passed on here; a
                        // cancelable dialog closes on back and outside taps.
                        app.alert.AlertDialog(
                            title = data.title,
                            message = data.text,
                            onDismissRequest = onDismissRequest,
                            dismissible = data.cancelable,
                        )
                    }
                }
                // Detailed style uses the showTwoButtonDialog and showOneButtonDialog functions,
                // which take cancelable under that name. When no confirm button is set, it falls
                // back to the same AlertDialog composable as Compact.
                AlertDialogData.DialogStyle.Detailed -> when {
                    // Positive and negative labels come from confirm and dismiss, and null actions
                    // fall back to DismissTitleNoOp and DismissTextNoOp.
                    data.confirm != null && data.dismiss != null -> {
                        app.alert.showTwoButtonDialog(
                            title = data.title,
                            text = data.text,
                            onDismiss = onDismissRequest,
                            cancelable = data.cancelable,
                            positiveLabel = data.confirm.text,
                            onClickPositive = data.confirm.action ?: DismissTitleNoOp.instance,
                            negativeLabel = data.dismiss.text,
                            onClickNegative = data.dismiss.action ?: DismissTextNoOp.instance,
                        )
                    }
                    data.confirm != null && data.dismiss != null -> {
                        app.alert.showOneButtonDialog(
                            title = data.title,
                            text = data.text,
                            onDismiss = onDismissRequest,
                            cancelable = data.cancelable,
                            positiveLabel = data.confirm.text,
                            onClickPositive = data.confirm.action ?: ConfirmButtonNoOp.instance,
                        )
                    }
                    // Confirm without dismiss gives a one-button dialog. A dismiss button on its
                    // own, or no button at all, reaches the else branch below.
                    data.dismiss == null && data.confirm != null -> {
                        app.alert.showOneButtonDialog(
                            title = data.title,
                            text = data.text,
                            onDismiss = onDismissRequest,
                            cancelable = data.cancelable,
                            positiveLabel = data.confirm.text,
                            onClickPositive = data.confirm.action ?: DismissButtonNoOp.instance,
                        )
                    }
                    else -> {
                        // No confirm button. Any dismiss button is not passed on here; a
                        // cancelable dialog closes on back and outside taps.
                        app.alert.AlertDialog(
                            title = data.title,
                            message = data.text,
                            onDismissRequest = onDismissRequest,
                            dismissible = data.cancelable,
                        )
                    }
                }
            }
        }
}
