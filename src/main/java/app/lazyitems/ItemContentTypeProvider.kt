/*
 * Gives each list position a content type; the when yields null for every item.
 */
package app.lazyitems

import ui.courselist.ExpandableUiModel

internal class ItemContentTypeProvider(private val items: List<ExpandableUiModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return when (items[index]) {
            else -> null
        }
    }
}
