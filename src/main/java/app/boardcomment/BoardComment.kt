/*
 * Immutable comment record; createdAt is required, while updatedAt may be null.
 */
package app.boardcomment

import java.util.Date

data class BoardComment(
    val key: String,
    val contents: String,
    val editor: BoardCommentEditor,
    val isMine: Boolean,
    val createdAt: Date,
    val updatedAt: Date?,
)
