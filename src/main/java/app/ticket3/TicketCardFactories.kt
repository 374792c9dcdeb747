package app.ticket3

// The ticket list and hide view models build cards under these names.

/** A card that no list marks as selected (the course list). */
fun TicketCardUiModel(
    title: String,
    thumbnail: String,
    progressRate: Int?,
    progressDecimalRate: String?,
    description: String,
    label: List<LabelKind>,
    isEnable: Boolean,
    onClick: () -> Unit,
) = TicketCardUiModel(title, thumbnail, progressRate, progressDecimalRate, description, label, false, isEnable, onClick)
