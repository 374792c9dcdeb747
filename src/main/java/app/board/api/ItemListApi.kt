/*
 * Exposes questions as paged flows, by page number, all at once, or synced for a board key with a
 * refresh flag.
 */
package app.board.api

import androidx.paging.PagingData
import question.Question
import kotlinx.coroutines.flow.Flow

interface ItemListApi {
    suspend fun fetchItemPage(page: Int): Flow<PagingData<Question>>
    suspend fun fetchAllItems(): Flow<PagingData<Question>>
    suspend fun syncItems(boardKey: Long, refresh: Boolean): Flow<PagingData<Question>>

    suspend operator fun invoke(boardKey: Long, refresh: Boolean): Flow<PagingData<Question>> = syncItems(boardKey, refresh)
}
