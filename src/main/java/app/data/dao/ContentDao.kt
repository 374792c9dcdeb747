package app.data.dao

import app.offline.dto.LocalPackageTicketDTO
import kotlinx.coroutines.flow.Flow

interface ContentDao {
    suspend fun upsert(content: LocalPackageTicketDTO)

    /**
     * The flow's element type is nullable, so collectors must handle null.
     */
    fun observeByKey(key: String?): Flow<List<LocalPackageTicketDTO>>
}
