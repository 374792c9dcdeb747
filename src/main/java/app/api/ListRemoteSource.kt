/*
 * Loads the comments of a board item. fetchList forwards both keys unchanged to findAll.
 */
package app.api

import app.boardcomment.BoardComment

interface ListRemoteSource {
    suspend fun findAll(key: String, tenantId: String): List<BoardComment>

    suspend fun fetchList(boardKey: String, itemKey: String): List<BoardComment> = findAll(boardKey, itemKey)
}
