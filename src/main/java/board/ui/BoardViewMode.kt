package board.ui

/** How the board list draws its items: [ROW] for a list board, [CARD] for a gallery board. */
enum class BoardViewMode {
    ROW,
    CARD,
}
