/*
 * Models loading a klass room as loading, success carrying the room info, or an error dialog with
 * a required positive and optional negative action.
 */
package ticket

import app.klass.model.OnlineKlassRoom

sealed class TicketUiState {
    data object LoadingState : TicketUiState()

    data class SuccessState(
        val klassRoomInfo: OnlineKlassRoom
    ) : TicketUiState()

    data class ErrorState(
        val title: String,
        val message: String?,
        val positiveLabel: String,
        val onClickPositive: () -> Unit,
        val negativeLabel: String?,
        val onClickNegative: (() -> Unit)?
    ) : TicketUiState()
}
