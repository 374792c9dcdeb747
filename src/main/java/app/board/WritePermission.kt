package app.board

/** Who may write a comment: everyone, nobody, or only accounts whose own attribute allows it. */
enum class WritePermission {
    ALL,
    NONE,
    SOME,
}
