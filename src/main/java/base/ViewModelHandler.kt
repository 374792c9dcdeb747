package base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.alertdialog.RegisterEvent
import app.model.TextFormatter
import app.ui.BaseViewModel

/** Shows what the view model asks for (messages, dialogs, routes) while the screen is composed. */
@Composable
fun BaseViewModelHandler(viewModel: BaseViewModel) = viewModel.RegisterEvent()

val LocalStringProvider: ProvidableCompositionLocal<TextFormatter> get() = app.alertdialog.ResourceProvider
