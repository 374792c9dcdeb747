package app.fetch2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface LongLookup {
    /**
     * Pages of notices for a klass (startTime = klassId, endTime = page size, id = ticket token).
     */
    suspend fun getPelnoNiaList(startTime: Long, endTime: Int, id: String): Flow<PagingData<Any>>
}
