package board.comment.ui

/** What the comment editor's register button does: post a new comment or change the selected one. */
enum class CommentInputMode {
    REGISTER,
    UPDATE,
}
