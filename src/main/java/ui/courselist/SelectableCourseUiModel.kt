/*
 * Course row with a selection flag and klass children; equals also compares the onClick lambda.
 */
package ui.courselist

data class SelectableCourseUiModel(
    override val key: String,
    val title: String,
    val courseTicketKey: String,
    override val isSelected: Boolean,
    val onClick: () -> Unit,
    val klasses: List<SelectableKlassUiModel>,
    val coverImageUrl: String,
) : SelectableUiModel(key, isSelected)
