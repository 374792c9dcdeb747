package announcement.ui

/**
 * Equality also compares the onClick lambda by identity.
 */
data class SollaLinUIModel(
    val key: String,
    val title: String,
    val message: String,
    val onClick: (String) -> Unit,
)
