/*
 * Describes one comment row for display. Its text fields are plain Strings, and each item holds
 * its own update and delete handlers, which take no arguments.
 */
package board.comment.ui

internal data class BoardItemCommentUiModel(
    val key: String,
    val editor: String,
    val profileImage: String,
    val contents: String,
    val date: String,
    val isVisibleMoreIcon: Boolean,
    val onClickUpdate: () -> Unit,
    val onClickDelete: () -> Unit,
)
