/*
 * Base of expandable cards: an expanded flag, an expand request and a long press that takes a map.
 */
package ui.courselist

abstract class ExpandableUiModel(
    override val key: String,
    open val isExpanded: Boolean,
    open val onRequestExpandChange: () -> Unit,
    open val onLongClick: (Map<String, Set<String>>) -> Unit,
) : BaseUiModel(key)
