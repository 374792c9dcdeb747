/*
 * Declares LocalCourseTicketDTO storage: a suspending upsert and a Flow of records observed by
 * key.
 */
package app.data.dao

import app.offline.dto.LocalCourseTicketDTO
import kotlinx.coroutines.flow.Flow

interface VideoDao {
    suspend fun upsert(ticket: LocalCourseTicketDTO)

    /**
     * The key may be null.
     */
    fun observeByKey(key: String?): Flow<List<LocalCourseTicketDTO>>
}
