package app.alertdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Shows one alert dialog at a time for the screens below it (see LocalAlertDialogHost). */
interface AlertDialogHost {
    fun show(alertDialogData: AlertDialogData)
}

/**
 * A host whose dialog is drawn here, in the caller's composition, while one is requested; closing
 * it (a button, or back/outside when cancelable) clears the request.
 */
@Composable
fun rememberAlertDialogHost(): AlertDialogHost {
    val dataState = remember { mutableStateOf<AlertDialogData?>(null) }
    dataState.value?.let { data ->
        AlertDialogContentHolder.DefaultAlertDialogContent(data, remember(data) { DialogDismissAction(data, dataState) })
    }
    return remember { AlertDialogPresenter(dataState) }
}
