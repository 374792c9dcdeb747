package app.data.dao

import app.offline.dto.LocalGalsaNoDTO
import kotlinx.coroutines.flow.Flow

interface VideoDao {
    suspend fun upsert(ticket: LocalGalsaNoDTO)

    /**
     * The key may be null and emitted values may be null.
     */
    fun observeByKey(key: String?): Flow<List<LocalGalsaNoDTO>>
}
