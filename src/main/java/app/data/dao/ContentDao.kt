/*
 * Declares LocalPackageTicketDTO storage: a suspending upsert and a Flow of records matching a
 * nullable key.
 */
package app.data.dao

import app.offline.dto.LocalPackageTicketDTO
import kotlinx.coroutines.flow.Flow

interface ContentDao {
    suspend fun upsert(content: LocalPackageTicketDTO)

    fun observeByKey(key: String?): Flow<List<LocalPackageTicketDTO>>
}
