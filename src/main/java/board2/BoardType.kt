package board2

/** How a board lays out its items. */
enum class BoardType {
    LIST,
    GALLERY,
}
