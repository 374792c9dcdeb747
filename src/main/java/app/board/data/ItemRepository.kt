package app.board.data

import app.board.comment.list.CommentEntry

/**
 * getComments takes no key, so results are not scoped per item here.
 */
interface ItemRepository {
    suspend fun getComments(): List<CommentEntry>
    suspend fun removeComment(commentKey: String)
}
