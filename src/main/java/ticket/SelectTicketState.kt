package ticket

/**
 * Each ticket carries its own click handler, so this state holds no selection.
 */
data class SelectTicketUiState(
    val isShow: Boolean,
    val tickets: List<TicketUIModel>,
    val onCanceled: () -> Unit
) {
    data class TicketUIModel(
        val title: String,
        val onClick: () -> Unit
    )
}
