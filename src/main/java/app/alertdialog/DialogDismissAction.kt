/*
 * Clears the shared dialog state and then runs the data's optional onDismissed callback. Because
 * the state is cleared first, a dialog that the callback shows through the same state stays set.
 */
package app.alertdialog

import androidx.compose.runtime.MutableState

internal class DialogDismissAction(
    private val data: AlertDialogData,
    private val dataState: MutableState<AlertDialogData?>,
) : () -> Unit {
    override fun invoke() {
        dataState.value = null
        data.onDismissed?.invoke()
    }
}
