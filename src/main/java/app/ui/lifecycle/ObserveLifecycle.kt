package app.ui.lifecycle

import androidx.compose.runtime.Composable
import app.alertdialog.RegisterEvent
import app.ui.BaseViewModel

/** The video lesson screen's name for the view model's event pump. */
@Composable
fun ObserveLifecycle(viewModel: BaseViewModel) = viewModel.RegisterEvent()
