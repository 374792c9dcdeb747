package app.boardcreate

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

// The new-post view model and screen name the dialog, the back stack and the factory in their own words.

internal fun BoardItemCreateViewModel.showAlertDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: (() -> Unit)?,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
) = showAlertDialog(
    title = title, message = message, positiveButtonText = confirmText, positiveAction = onConfirm,
    negativeButtonText = dismissText, negativeAction = onDismiss,
)

/** The back stack, oldest first. */
internal val NavController.backQueue: List<NavBackStackEntry> get() = currentBackStack.value
