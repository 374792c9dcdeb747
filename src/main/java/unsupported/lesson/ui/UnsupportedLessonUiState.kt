/*
 * Bundles a description, a button label and a click callback for one message-and-button view.
 */
package unsupported.lesson.ui

internal data class UnsupportedLessonUiState(
    val description: String,
    val buttonLabel: String,
    val onClick: () -> Unit,
)
