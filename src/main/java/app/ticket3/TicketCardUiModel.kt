/*
 * Immutable state for one ticket card. A companion invoke builds it from the list's own naming,
 * such as image URL, status label and availability, and maps those parameters onto the card's
 * fields.
 */
package app.ticket3

/**
 * As a data class, its equality and copy include onClick, so two models that differ only in their
 * lambda instance compare unequal.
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
) {
    companion object {
        /** A card of the klass/package lists: isHide marks it selected, isAvailable enables it. */
        operator fun invoke(
            title: String,
            imageUrl: String,
            progressRate: Int?,
            progressDecimalRate: String?,
            statusLabel: String,
            labelKinds: List<LabelKind>,
            isHide: Boolean,
            isAvailable: Boolean,
            onCardClick: () -> Unit,
        ) = TicketCardUiModel(
            title = title,
            thumbnail = imageUrl,
            progressRate = progressRate,
            progressDecimalRate = progressDecimalRate,
            description = statusLabel,
            label = labelKinds,
            isSelect = isHide,
            isEnable = isAvailable,
            onClick = onCardClick,
        )
    }
}
