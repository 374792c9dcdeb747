package app.board

/** Who may read a board item: signed-in users only, or anyone. */
enum class ReadPermission {
    USER,
    ANONYMOUS,
}
