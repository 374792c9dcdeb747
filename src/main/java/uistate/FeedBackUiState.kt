package uistate

/** The feedback screen's text field: its enabled flag also enables the toolbar's send button. */
typealias FeedBackUiState = app.uimodel.TextFieldUiModel
