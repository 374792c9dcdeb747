/*
 * Loads one Board by key, or a list of Boards by course key. fetchItem, fetchItems and invoke
 * forward their arguments unchanged to these two methods.
 */
package app.api

import board2.Board

interface ItemRemoteSource {
    suspend fun getBoard(key: String): Board
    suspend fun getBoardByCourseKey(courseKey: String): List<Board>

    suspend fun fetchItem(pathName: String): Board = getBoard(pathName)

    suspend fun fetchItems(category: String): List<Board> = getBoardByCourseKey(category)

    suspend operator fun invoke(key: String): Board = getBoard(key)
}
