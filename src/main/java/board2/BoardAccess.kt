package board2

/** Who may write items on a board. */
enum class BoardAccess {
    MEMBER,
    ALL,
    ADMIN,
}
