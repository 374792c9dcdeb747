package app.alertdialog

import androidx.compose.runtime.Composable
import app.ui.BaseViewModel

// The screens start the view model's event pump under these names; all of them are RegisterEvent.

@Composable
fun registerEvent(viewModel: BaseViewModel, key: String? = "") = viewModel.RegisterEvent(key ?: "")

@Composable
@JvmName("registerEventOf")
fun BaseViewModel.registerEvent(key: String = "") = RegisterEvent(key)

@Composable
fun BaseViewModel.AlertDialogEventListener() = RegisterEvent()

@Composable
fun OnAlertDialogEventRegisterEffect(viewModel: BaseViewModel) = viewModel.RegisterEvent()

/** The dialog host under the name the camera picker uses. */
typealias AlertDialogState = AlertDialogHost

val LocalSnackbarHostState get() = LocalSnackBarHostState
