package announcement.ui

/** Builds the announcement model with the announcement's key as its id. */
fun UrgentAnnouncementUiModel(id: String, title: String, message: String, onClick: (String) -> Unit) =
    UrgentAnnouncementUIModel(id, title, message, onClick)
