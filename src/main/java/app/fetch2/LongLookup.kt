package app.fetch2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface LongLookup<T : Any> {
    /**
     * Pages of notices for a klass (startTime = klassId, endTime = page size, id = ticket token).
     */
    suspend fun getKlassNoticeList(startTime: Long, endTime: Int, id: String): Flow<PagingData<Any>>

    /** The pages hold the items of the looked-up type. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(id: Long, page: Int, query: String): Flow<PagingData<T>> =
        getKlassNoticeList(id, page, query) as Flow<PagingData<T>>
}
