package app.data.dao

import app.offline.dto.LocalPackageKlassTicketOrderDTO
import kotlinx.coroutines.flow.Flow

interface ProfileDao {
    suspend fun upsert(order: LocalPackageKlassTicketOrderDTO)

    /**
     * The key may be null.
     */
    fun observeByKey(key : String?): Flow<List<LocalPackageKlassTicketOrderDTO>>
}
