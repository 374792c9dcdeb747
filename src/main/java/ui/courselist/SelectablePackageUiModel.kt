/*
 * Package row grouping selectable klasses; a new onClick lambda makes otherwise equal copies
 * differ.
 */
package ui.courselist

data class SelectablePackageUiModel(
    override val key: String,
    val title: String,
    val packageKey: String,
    override val isSelected: Boolean,
    val onClick: () -> Unit,
    val klasses: List<SelectableKlassUiModel>,
    val coverImageUrl: String,
) : SelectableUiModel(key, isSelected)
