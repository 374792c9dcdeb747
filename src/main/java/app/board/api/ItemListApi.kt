package app.board.api

import androidx.paging.PagingData
import app.board.item.BoardItem
import kotlinx.coroutines.flow.Flow

interface ItemListApi {
    /**
     * Suspends before returning the flow; pages then arrive as PagingData emissions.
     */
    suspend fun fetchItemPage(page: Int): Flow<PagingData<BoardItem>>
    suspend fun fetchAllItems(): Any?
    suspend fun syncItems(boardKey: Long, refresh: Boolean): Any?
}
