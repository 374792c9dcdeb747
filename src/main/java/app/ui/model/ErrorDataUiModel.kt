package app.ui.model

/**
 * action is nullable, so an error may carry no callback.
 */
data class ErrorDataUiModel(
    val error: Throwable,
    val message: String,
    val label: String,
    val action: (() -> Unit)?,
)
