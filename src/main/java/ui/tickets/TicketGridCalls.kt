package ui.tickets

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.state.ViewState

/** The ticket cards as the hide-tickets screen calls it; the grid keeps its own scroll position. */
@Composable
fun TicketGrid(modifier: Modifier, uiState: ViewState.Success, contentPadding: PaddingValues, scrollState: ScrollState) =
    ticketGrid(modifier = modifier, uiState = uiState, contentPadding = contentPadding, state = rememberLazyGridState())
