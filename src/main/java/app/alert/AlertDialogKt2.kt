/*
 * Builds alert dialogs with one or two buttons on top of AlertDialog, passing the title, text,
 * onDismiss and outside-click flag straight through. Each button's click is wrapped so that it
 * runs the button's own callback first and then onDismiss. That is the same callback passed as
 * onDismissRequest, so a button tap ends in the same call as a dismiss request. Each wrapper is
 * kept by remember and rebuilt only when one of its two callbacks changes.
 */
package app.alert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.buttons.primaryButton
import app.ui.buttons.secondaryButton
import app.ui.util.testTag

/**
 * The negative (secondary) button is emitted before the positive (primary) one, and both get the
 * same weight of 1f.
 */
@Composable
fun TwoButtonAlertDialog(
    title: String? = null,
    text: String? = null,
    onDismiss: () -> Unit = EmptyAction.instance,
    dismissOnClickOutside: Boolean = false,
    positiveLabel: String,
    onClickPositive: () -> Unit,
    negativeLabel: String,
    onClickNegative: () -> Unit,
) {

    AlertDialog(
        title = title,
        message = text,
        content = {
            secondaryButton(
                label = negativeLabel,
                onClick = remember(onClickNegative, onDismiss) {
                    // Keyed on both callbacks, so a new wrapper is built only when either one
                    // changes. A tap runs onClickNegative and then onDismiss.
                    DismissAndNegative(
                        first = onClickNegative,
                        second = onDismiss
                    )
                },
                modifier = Modifier.testTag("alert_dialog_negative_button").weight(1f, fill = true)
            )
            primaryButton(
                label = positiveLabel,
                onClick = remember(onClickPositive, onDismiss) {
                    // Same pattern as the negative button: onClickPositive runs before onDismiss.
                    DismissAndPositive(
                        first = onClickPositive,
                        second = onDismiss,
                    )
                },
                modifier = Modifier.testTag("alert_dialog_positive_button").weight(1f, fill = true)
            )
        },
        onDismissRequest = onDismiss,
        dismissible = dismissOnClickOutside
    )
}

/**
 * Single-button variant. Its default onDismiss is EmptyCallback, which does nothing, just like
 * EmptyAction.
 */
@Composable
fun SingleButtonAlertDialog(
    title: String? = null,
    text: String? = null,
    onDismiss: () -> Unit = EmptyCallback.instance,
    dismissOnClickOutside: Boolean = false,
    positiveLabel: String,
    onClickPositive: () -> Unit,
) {
    AlertDialog(
        title = title,
        message = text,
        content = {
            primaryButton(
                label = positiveLabel,
                onClick = remember(onClickPositive, onDismiss) {
                    DismissAndConfirm(
                        first = onClickPositive,
                        second = onDismiss,
                    )
                },
                modifier = Modifier.testTag("alert_dialog_positive_button").weight(1f, fill = true)
            )
        },
        onDismissRequest = onDismiss,
        dismissible = dismissOnClickOutside
    )
}
