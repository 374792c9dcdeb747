/*
 * Deletes a comment remotely, then drops every local comment with that key and refreshes the shown
 * items.
 */
package app.board.comment

import app.boardcomment.BoardComment

internal suspend fun BoardItemCommentViewModel.deleteComment(comment: BoardComment) {
    boardItemCommentMutatorUseCase.deleteComment(
        boardKey = boardKey,
        itemKey = itemKey,
        commentKey = comment.key,
    )
    comments = comments.filter { it.key != comment.key }
    refreshCommentItems()
    showMessage("댓글을 삭제했어요.")
}
