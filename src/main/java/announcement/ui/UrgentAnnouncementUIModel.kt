/*
 * Pairs an urgent announcement's key, title and message with a click handler that takes a String.
 */
package announcement.ui

data class UrgentAnnouncementUIModel(
    val key: String,
    val title: String,
    val message: String,
    val onClick: (String) -> Unit,
)
