/*
 * Klass row with a selection flag and video children; data class equality includes onClick,
 * compared by reference.
 */
package ui.courselist

data class SelectableKlassUiModel(
    override val key: String,
    val title: String,
    val klassId: Long,
    val ticketKey: String,
    override val isSelected: Boolean,
    val onClick: () -> Unit,
    val videos: List<SelectableVideoLessonUiModel>,
    val coverImageUrl: String,
) : SelectableUiModel(key, isSelected)
