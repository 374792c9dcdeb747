package app.api

import app.board.BoardItem
import app.board.BoardItemPreview
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData as o1_2

interface FlowRemoteSource {

    /**
     * Narrowed by value. observeAll below takes only the key.
     */
    fun observe(key: String, value: String): Flow<o1_2<BoardItemPreview>>

    fun observeAll(key: String): Flow<o1_2<BoardItemPreview>>

    /**
     * One-shot suspend read, unlike the two flows above.
     */
    suspend fun fetchDetail(key: String, id: String): BoardItem
}
