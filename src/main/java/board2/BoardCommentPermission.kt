package board2

/** Who may comment on a board's items. */
enum class BoardCommentPermission {
    MEMBER,
    ALL,
    ADMIN,
}
