package app.intro.ui

import androidx.compose.runtime.Composable
import app.alert.SingleButtonAlertDialog
import app.alert.TwoButtonAlertDialog

/** The two-button alert under the intro dialogs' argument names; cancelable lets a tap outside close it. */
@Composable
internal fun TwoButtonAlertDialog(
    title: String?,
    message: String?,
    cancelable: Boolean,
    positiveButtonLabel: String,
    positiveButtonOnClick: () -> Unit,
    negativeButtonLabel: String,
    negativeButtonOnClick: () -> Unit,
) = TwoButtonAlertDialog(
    title = title,
    text = message,
    dismissOnClickOutside = cancelable,
    positiveLabel = positiveButtonLabel,
    onClickPositive = positiveButtonOnClick,
    negativeLabel = negativeButtonLabel,
    onClickNegative = negativeButtonOnClick,
)

/** The one-button alert under the intro dialogs' argument names. */
@Composable
internal fun SingleButtonAlertDialog(
    title: String?,
    message: String?,
    cancelable: Boolean,
    positiveButtonLabel: String,
    positiveButtonOnClick: () -> Unit,
) = SingleButtonAlertDialog(
    title = title,
    text = message,
    dismissOnClickOutside = cancelable,
    positiveLabel = positiveButtonLabel,
    onClickPositive = positiveButtonOnClick,
)
