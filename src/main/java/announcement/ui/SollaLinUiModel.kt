package announcement.ui

/** Builds the announcement model with the announcement's key as its id. */
fun SollaLinUiModel(id: String, title: String, message: String, onClick: (String) -> Unit) =
    SollaLinUIModel(id, title, message, onClick)
