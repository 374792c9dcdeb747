package syvonia

import kotlinx.coroutines.launch
import ticket.SelectTicketState

suspend fun SelectKlassRoomTicketSuspend(viewModel: KlassRoomViewModel, ticketKey: Long) {
    // An empty list falls through to the picker, which then shows no items.
    val tickets = viewModel.ticketUseCase.getVisitableKlassTickets(ticketKey)
    // A single ticket is opened directly; otherwise the user picks one.
    if (tickets.size == 1) {
        val ticket = tickets.first()
        viewModel.viewModelScope.launch {
            viewModel.fetchKlassRoom(ticket.ticketKey, false)
        }
        return
    }
    val items = ArrayList<SelectTicketState.TicketUiModel>(tickets.size)
    tickets.forEach { ticket ->
        val title = ticket.title4.run {
            // A package label wins over a pass label when both flags are set.
            when {
                ticket.isInPackage -> "[패키지] $this"
                ticket.isPass -> "[패스] $this"
                else -> this
            }
        }
        // A click clears the list and hides the progress bar before the fetch is launched.
        items += SelectTicketState.TicketUiModel(
            title = title,
            onClick = {
                viewModel.klassRoomState.value =
                    SelectTicketState(
                        tickets = emptyList(),
                        onCancelClick = NoOpUnitAction,
                        showProgressBar = false,
                    )
                viewModel.viewModelScope.launch {
                    viewModel.fetchKlassRoom(ticket.ticketKey, false)
                }
            },
        )
    }
    // Back out of the screen if the user cancels the picker.
    viewModel.klassRoomState.value = SelectTicketState(
        tickets = items,
        onCancelClick = { viewModel.navigateBack() },
        showProgressBar = true,
    )
}
