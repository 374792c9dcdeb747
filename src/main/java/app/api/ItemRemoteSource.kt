package app.api

import board2.Board

/**
 * fetchItem looks up by key, fetchItems by category.
 */
interface ItemRemoteSource {
    suspend fun fetchItem(key: String): Board
    suspend fun fetchItems(category: String): List<Board>
}
