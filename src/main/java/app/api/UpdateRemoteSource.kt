/*
 * Declares remote writes to board items: the favorite flag, creation and update. setEnabled and
 * update are default wrappers that pass their arguments, in order, to setFavorite and
 * updateBoardItem.
 */
package app.api

import app.board.BoardItem

interface UpdateRemoteSource {
    suspend fun setFavorite(boardKey: String, key: String, enabled: Boolean)
    suspend fun createBoardItem(boardKey: String, key: String, content: String)
    suspend fun updateBoardItem(boardKey: String, data: BoardItem, content: String, extra: String)

    suspend fun setEnabled(boardKey: String, itemKey: String, enabled: Boolean) = setFavorite(boardKey, itemKey, enabled)

    suspend fun delete(key: String, name: String, id: String) = createBoardItem(key, name, id)

    suspend fun update(id: String, boardItem: BoardItem, title: String, content: String) = updateBoardItem(id, boardItem, title, content)
}
