package alertdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.alertdialog.AlertDialogHost
import app.alertdialog.RegisterEvent
import app.ui.BaseViewModel

/** The event pump of the debug screen's view model: app.alertdialog.RegisterEvent. */
@Composable
fun BaseViewModel.registerEvent(key: String = "") = RegisterEvent(key)

/** The speed test's alert host: app.alertdialog.LocalAlertDialogHost. */
val LocalAlertDialogHost: ProvidableCompositionLocal<AlertDialogHost> get() = app.alertdialog.LocalAlertDialogHost
