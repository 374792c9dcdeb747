/*
 * Course card that expands to show its klass cards; the short constructor builds the offline
 * variant and fills the long press with NoOpMapCallback.
 */
package ui.courselist

data class ExpandableCourseUiModel(
    override val key: String,
    val title: String,
    val coverImageUrl: String,
    override val isExpanded: Boolean,
    override val onRequestExpandChange: () -> Unit,
    override val onLongClick: (Map<String, Set<String>>) -> Unit,
    val klasses: List<ExpandableKlassUiModel>,
) : ExpandableUiModel(key, isExpanded, onRequestExpandChange, onLongClick) {
    /** A card of the offline list, which has no long press. */
    constructor(
        key: String,
        title: String,
        coverUrl: String,
        expanded: Boolean,
        onClick: () -> Unit,
        children: List<ExpandableKlassUiModel>,
    ) : this(key, title, coverUrl, expanded, onClick, NoOpMapCallback, children)

    /**
     * Sums each klass's videoCount once at construction, giving 0 for no klasses; as a body
     * property it stays out of equals and toString.
     */
    val videoCount: Int = run {
        klasses.sumOf { it.videoCount }
    }
}
