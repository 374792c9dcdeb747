package app.common.ui

import androidx.compose.runtime.Composable
import app.alertdialog.RegisterEvent
import app.ui.BaseViewModel

/** Starts the view model's event pump (snackbars, dialogs, routes). */
@Composable
fun BaseViewModel.EventEffects() = RegisterEvent()
