package app.lazyitems

import ui.courselist.ExpandableUiModel

/** The list key of a card: its product key. */
fun ExpandableUiModel.itemKey(): Any = key
