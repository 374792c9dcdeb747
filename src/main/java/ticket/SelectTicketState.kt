package ticket

/**
 * Each ticket carries its own click handler, so this state holds no selection.
 */
data class SelectTicketState(
    val isShow: Boolean,
    val tickets: List<TicketUiModel>,
    val onCanceled: () -> Unit
) {
    data class TicketUiModel(
        val title: String,
        val onClick: () -> Unit
    )

    companion object {
        /** The sheet as the klass room builds it: the tickets to choose from, the cancel action, whether it shows. */
        operator fun invoke(tickets: List<TicketUiModel>, onCancelClick: () -> Unit, showProgressBar: Boolean) =
            SelectTicketState(showProgressBar, tickets, onCancelClick)
    }
}
