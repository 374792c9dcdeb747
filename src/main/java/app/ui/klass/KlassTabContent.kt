package app.ui.klass

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.RegisterEvent
import app.datacase.DataCaseSection
import app.header.buildHeaderOnly
import app.state.ViewState
import com.melroren.qube.ticket.klassticket.KlassTicketsViewModel
import ui.tickets.ticketGrid

/** The tickets screen's klass/package tab: the header, then the klass and package ticket cards. */
@Composable
fun KlassTabContent(modifier: Modifier, header: @Composable () -> Unit) {
    val viewModel: KlassTicketsViewModel = hiltViewModel()
    viewModel.RegisterEvent()
    when (val state = viewModel.uiState.collectAsState().value) {
        ViewState.Loading -> buildHeaderOnly(modifier = modifier, header = header)
        is ViewState.Success -> Column(modifier = modifier) {
            header()
            ticketGrid(
                modifier = Modifier.fillMaxWidth().weight(1f),
                uiState = state,
                contentPadding = PaddingValues(16.dp),
                state = rememberLazyGridState(),
            )
        }
        is ViewState.Empty -> Column(modifier = modifier) {
            header()
            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                DataCaseSection(text = state.empty.message.orEmpty(), buttonText = state.empty.label, onClick = { state.empty.action?.invoke() })
            }
        }
        is ViewState.Error -> Column(modifier = modifier) {
            header()
            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                DataCaseSection(text = state.error.message, buttonText = state.error.label, onClick = state.error.onClick)
            }
        }
    }
}
