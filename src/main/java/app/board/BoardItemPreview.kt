/*
 * Summarizes a board post, keeping a full item's fields except contents, isMine and myFavorite,
 * and reducing attachments to a presence flag.
 */
package app.board

import board2.BoardCategory
import java.util.Date

data class BoardItemPreview(
    val key: String,
    val title: String,
    val image: String?,
    val editor: BoardItemEditor?,
    val hasAttachments: Boolean,
    val readPermission: ReadPermission,
    val pageViewCount: Int,
    val uniqueVisitorCount: Int,
    val favoriteCount: Int,
    val commentCount: Int,
    val isPinned: Boolean,
    val category: BoardCategory?,
    val createdAt: Date,
    val updatedAt: Date?
)
