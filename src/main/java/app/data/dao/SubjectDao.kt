package app.data.dao

import app.offline.dto.LocalKlassTicketDTO
import kotlinx.coroutines.flow.Flow

interface SubjectDao {
    suspend fun upsert(subject: LocalKlassTicketDTO)

    fun observeByParent(id: String?): Flow<LocalKlassTicketDTO?>

    /**
     * Unlike observeByParent, this flow's values are non-null.
     */
    fun observeById(id: String?): Flow<List<LocalKlassTicketDTO>>

    /**
     * Not suspending, so it runs on the caller's thread.
     */
    fun updateName(
        key : String?,
        displayName : String?,
        updatedAt : String?,
    )
}
