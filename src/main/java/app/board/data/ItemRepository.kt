package app.board.data

import announcement.SollaLin

/**
 * getComments takes no key, so results are not scoped per item here.
 */
interface ItemRepository {
    suspend fun getComments(): List<SollaLin>
    suspend fun removeComment(commentKey: String)
}
