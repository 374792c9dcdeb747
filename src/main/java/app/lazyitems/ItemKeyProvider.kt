/*
 * Supplies each list position's key from that item's itemKey, by index.
 */
package app.lazyitems

import ui.courselist.ExpandableUiModel

internal class ItemKeyProvider(private val items: List<ExpandableUiModel>) : (Int) -> Any {
    override fun invoke(index: Int): Any = items[index].itemKey()
}
