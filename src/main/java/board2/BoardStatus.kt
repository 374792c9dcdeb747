package board2

enum class BoardStatus {
    ACTIVE,
    INACTIVE,
    DELETED,
    UNKNOWN,
}
