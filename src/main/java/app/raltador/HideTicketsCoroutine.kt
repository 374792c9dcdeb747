/*
 * Hides the tickets, then shows a completion message with ticketCount and navigates back; if
 * hiding throws, neither of the later steps runs.
 */
package app.raltador

import app.ticket5.Ticket
import com.melroren.qube.R
import com.melroren.qube.raltador.TicketHideViewModel

/** Sub-coroutine for hide processing. */
suspend fun TicketHideViewModel.hideTickets(tickets: List<Ticket>, ticketCount: Int) {
    hideUseCase(tickets)
    showMessage(getFormattedString(R.string.snackbar_klass_hide_completed, ticketCount))
    navigateBack()
}
