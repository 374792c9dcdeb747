/*
 * Describes one category chip: its label, selection state and tap action.
 */
package board.ui

data class CategoryUiModel(
    val name: String,
    val isSelected: Boolean,
    val onClick: () -> Unit
    )
