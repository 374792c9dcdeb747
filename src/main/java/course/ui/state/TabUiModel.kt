/*
 * Describes one selectable tab and its click handler; the companion invoke maps id and title onto
 * key and text.
 */
package course.ui.state

data class TabUiModel(
    val key: String,
    val text: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
) {
    companion object {
        operator fun invoke(id: String, title: String, isSelected: Boolean, onClick: () -> Unit) =
            TabUiModel(key = id, text = title, isSelected = isSelected, onClick = onClick)
    }
}
