/*
 * Holds an error's message, the button label and the click handler to run.
 */
package app.ui.model2

data class ErrorDataModel(
    val message: String,
    val label: String,
    val onClick: () -> Unit
) {
    companion object {
        /**
         * Named arguments buttonText and onClickErrorButton select this overload and map onto
         * label and onClick.
         */
        operator fun invoke(message: String, buttonText: String, onClickErrorButton: () -> Unit) =
            ErrorDataModel(message = message, label = buttonText, onClick = onClickErrorButton)
    }
}
