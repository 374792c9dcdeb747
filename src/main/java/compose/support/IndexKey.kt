package compose.support

/** The key of a slot that has none of its own: its index. */
data class IndexKey(val index: Int)
