package app.fetch2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface LongLookup<T : Any> {
    /**
     * The result may be null and holds elements of unknown type, so callers must check for null
     * and cast each element.
     */
    suspend fun getPelnoNiaList(startTime: Long, endTime: Int, id: String): Flow<PagingData<Any>>

    /** The pages hold the items of the looked-up type. */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(id: Long, page: Int, query: String): Flow<PagingData<T>> =
        getPelnoNiaList(id, page, query) as Flow<PagingData<T>>
}
