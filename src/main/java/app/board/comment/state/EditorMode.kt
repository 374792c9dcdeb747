package app.board.comment.state

/** The comment editor's mode under the name the update-mode exit uses. */
typealias EditorMode = board.comment.ui.CommentInputMode
