/*
 * Models a full board post, with its contents, attachments, author, read permission, counters, pin
 * flag, category and timestamps. The companion helper builds a new item from an existing one,
 * taking only the page view count and favorite flag from its caller.
 */
package app.board

import board2.BoardCategory
import java.util.Date

data class BoardItem(
    val key: String,
    val title: String,
    val image: String?,
    val editor: BoardItemEditor?,
    val isMine: Boolean,
    val contents: String,
    val attachments: List<BoardAttachment>,
    val readPermission: ReadPermission,
    val pageViewCount: Int,
    val uniqueVisitorCount: Int,
    val favoriteCount: Int,
    val commentCount: Int,
    val isPinned: Boolean,
    val category: BoardCategory?,
    val createdAt: Date,
    val updatedAt: Date?,
    val myFavorite: Boolean
) {
    companion object {
        /**
         * Both pageViewCount and myFavorite are replaced, while favoriteCount is copied unchanged.
         * For example, an item with 10 views passed 11 and true shows 11 views, is marked
         * favorite, and keeps its old favorite total.
         */
        fun copyWithPageViewCount(boardItem: BoardItem, pageViewCount: Int, myFavorite: Boolean): BoardItem {
            return BoardItem(
                key = boardItem.key,
                title = boardItem.title,
                image = boardItem.image,
                editor = boardItem.editor,
                isMine = boardItem.isMine,
                contents = boardItem.contents,
                attachments = boardItem.attachments,
                readPermission = boardItem.readPermission,
                pageViewCount = pageViewCount,
                uniqueVisitorCount = boardItem.uniqueVisitorCount,
                favoriteCount = boardItem.favoriteCount,
                commentCount = boardItem.commentCount,
                isPinned = boardItem.isPinned,
                category = boardItem.category,
                createdAt = boardItem.createdAt,
                updatedAt = boardItem.updatedAt,
                myFavorite = myFavorite
            )
        }
    }
}
