/*
 * Holds one board's settings as an immutable value: key, title, status, type, permissions, comment
 * flags and categories.
 */
package board2

data class Board(
    val key: String,
    val title: String,
    val status: BoardStatus,
    val type: BoardType,
    val canAccountItem: Boolean,
    val writePermission: BoardAccess,
    val commentWritePermission: BoardCommentPermission,
    val useComment: Boolean,
    val isAuthorNamePublic: Boolean,
    val categories: List<BoardCategory>
)
