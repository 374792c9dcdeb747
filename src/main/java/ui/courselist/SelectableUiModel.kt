/*
 * Base of selectable rows, adding a selected flag to the key.
 */
package ui.courselist

abstract class SelectableUiModel(
    override val key: String,
    open val isSelected: Boolean,
) : BaseUiModel(key)
