/*
 * Implements AlertDialogHost by writing the requested dialog data into a shared MutableState. Each
 * show call overwrites whatever data the state held before.
 */
package app.alertdialog

import androidx.compose.runtime.MutableState

internal class AlertDialogPresenter(
    private val state: MutableState<AlertDialogData?>,
) : AlertDialogHost {
    override fun show(alertDialogData: AlertDialogData) {
        state.value = alertDialogData
    }
}
