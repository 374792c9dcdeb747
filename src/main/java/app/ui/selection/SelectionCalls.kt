package app.ui.selection

import androidx.compose.runtime.Composable
import com.melroren.qube.ticket.uistate.TicketsUiState
import uimodel.ErrorUiModel

// The tickets screen's error block reads the error's message, button label and retry under these names.

internal val TicketsUiState.Error.dataCase: ErrorUiModel get() = errorUi
internal val ErrorUiModel.selectedPortal: String get() = message
internal val ErrorUiModel.selectedDataCase: String get() = actionLabel
internal val ErrorUiModel.isDataCaseLoaded: () -> Unit get() = action

@Composable
internal fun DataCaseSection(selectedPortal: String, selectedDataCase: String, isDataCaseLoaded: () -> Unit) =
    app.datacase.DataCaseSection(text = selectedPortal, buttonText = selectedDataCase, onClick = isDataCaseLoaded)
