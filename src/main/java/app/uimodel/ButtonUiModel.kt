/*
 * Immutable button state; Default is visible and enabled, with empty text and no click handler.
 */
package app.uimodel

data class ButtonUiModel(
    val text: String?,
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val onClick: (() -> Unit)?,
) {
    companion object {
        val Default = ButtonUiModel("", true, true, null)
    }
}
