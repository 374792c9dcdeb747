/*
 * Holds the display-ready data for one board list row, including its click handler, so a row can
 * render without further lookups.
 */
package board.ui

data class BoardItemUiModel(
    val category: String?,
    val image: String?,
    val isPined: Boolean,
    val title: String,
    val hasAttachment: Boolean,
    val visibleNewLabel: Boolean,
    val date: String,
    val editorName: String?,
    val favoriteCount: String,
    val viewCount: String,
    val commentCount: String?,
    val onClick: () -> Unit
)
