package app.ui.locals

import androidx.compose.runtime.Composable
import app.alertdialog.RegisterEvent
import app.ui.BaseViewModel

// The screen-wide composition locals under the package the activities name (see app.alertdialog).
val LocalAlertDialogHost = app.alertdialog.LocalAlertDialogHost
val LocalBottomSheetHost = app.alertdialog.LocalBottomSheetHost
val LocalMainCoroutineScope = app.alertdialog.LocalMainCoroutineScope
val LocalNavController = app.alertdialog.LocalNavController
val LocalResourceProvider = app.alertdialog.ResourceProvider
val LocalSnackBarHostState = app.alertdialog.LocalSnackBarHostState
val LocalWebViewBridge = app.alertdialog.LocalWebViewBridge

/** Runs the view model's event pump (messages, dialogs, navigation) while the screen is shown. */
@Composable
fun ComposableLifecycle(viewModel: BaseViewModel) = viewModel.RegisterEvent()
