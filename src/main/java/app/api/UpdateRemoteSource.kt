package app.api

import app.board.BoardItem

/**
 * All operations return Unit, so a failure can only surface as a thrown exception.
 */
interface UpdateRemoteSource {
    suspend fun setEnabled(key: String, name: String, assign: Boolean)
    suspend fun delete(key: String, name: String, id: String)
    suspend fun update(key: String, data: BoardItem, name: String, id: String)
}
