/*
 * Holds a failure for the UI with a message, a label and an optional action; the companion invoke
 * just forwards to the constructor.
 */
package app.ui.model

data class ErrorDataUiModel(
    val error: Throwable,
    val message: String,
    val label: String,
    val action: (() -> Unit)?,
) {
    companion object {
        operator fun invoke(throwable: Throwable, message: String, label: String, action: (() -> Unit)?) =
            ErrorDataUiModel(error = throwable, message = message, label = label, action = action)
    }
}
