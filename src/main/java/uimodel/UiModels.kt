package uimodel

/** An error message with the label and action of its retry button. */
data class ErrorUiModel(
    val message: String,
    val actionLabel: String,
    val action: () -> Unit,
)

/** An empty-list message with the label and action of its button. */
data class EmptyUiModel(
    val headline: String,
    val actionLabel: String,
    val action: () -> Unit,
)
