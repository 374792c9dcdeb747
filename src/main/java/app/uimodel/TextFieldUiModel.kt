/*
 * Immutable state for a single text field, including its error display and its callbacks for value
 * changes, done and IME actions.
 */
package app.uimodel

data class TextFieldUiModel(
    val value: String,
    val isVisible: Boolean,
    val onValueChange: (String) -> Unit,
    val onClickDone: (() -> Unit)?,
    val isEnabled: Boolean,
    val isClickable: Boolean,
    val label: String,
    val errorText: String?,
    val isError: Boolean,
    val onImeAction: (() -> Unit)?,
) {
    companion object {
        /**
         * Default is visible, enabled, clickable and error-free, with an empty value and label;
         * onValueChange ignores input and both optional callbacks are null.
         */
        val Default = TextFieldUiModel(
            value = "",
            isVisible = true,
            onValueChange = {},
            onClickDone = null,
            isEnabled = true,
            isClickable = true,
            label = "",
            errorText = null,
            isError = false,
            onImeAction = null,
        )
    }
}
