/*
 * Declares a suspending fetch of VideoBitrates for a numeric board id.
 */
package app.boarddata

import app.model.video.VideoBitrates

interface BoardItemDataSource {
    suspend fun fetchBoardItem(boardId:Long) : VideoBitrates
}
