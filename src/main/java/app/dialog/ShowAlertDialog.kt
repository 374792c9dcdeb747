package app.dialog

import app.ui.BaseViewModel
import app.ui.event.ShowAlertEvent

/** [BaseViewModel.showAlertDialog] under the klass room list's argument names. */
fun BaseViewModel.showAlertDialog(
    title: String?,
    message: String?,
    positiveButtonText: String?,
    onPositiveButtonClick: (() -> Unit)?,
    alertType: ShowAlertEvent.ButtonTheme,
    negativeButtonText: String?,
) = showAlertDialog(
    title = title,
    message = message,
    positiveButtonText = positiveButtonText,
    positiveAction = onPositiveButtonClick,
    positiveButtonTheme = alertType,
    negativeButtonText = negativeButtonText,
)
