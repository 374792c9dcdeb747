package viewmodel

import androidx.compose.runtime.Composable
import app.alertdialog.RegisterEvent
import app.ui.BaseViewModel

/** Starts the view model's event pump (navigation, dialogs, messages). */
@Composable
fun BaseViewModel.HandleEvents() = RegisterEvent()
