package app.ticket3

/**
 * Both progress fields are nullable, so a card may show neither.
 */
data class TicketCardUiModel(
    val title: String,
    val thumbnail: String,
    val progressRate: Int?,
    val progressDecimalRate: String?,
    val description: String,
    val label: List<LabelKind>,
    val isSelect: Boolean,
    val isEnable: Boolean,
    val onClick: () -> Unit,
)
