/*
 * Declares storage for DownloadedVideoLessonDTO records: Flow observation by user, id or id list,
 * suspending inserts and deletes, and targeted updates of playback position, chapter, lesson and
 * progress, last access time and a metadata map, plus a non-suspending count.
 */
package app.data.dao

import app.offline.dto.DownloadedVideoLessonDTO
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface SessionDao {
    fun observeByUser(id : String?): Flow<DownloadedVideoLessonDTO?>

    fun observeByIds(ids : List<String>?): Flow<List<DownloadedVideoLessonDTO>>

    fun observeById(id : String?) : Flow<List<DownloadedVideoLessonDTO>>

    suspend fun updateProgress(
        id : String?,
        currentPosition : Long,
        currentChapter : String?,
        currentLesson : String?,
        progress : Float,
    )

    suspend fun updateLastAccess(id : String?, lastAccessed : Date?,)

    fun count(): Int

    suspend fun deleteByIds(keys : List<String>?)

    suspend fun deleteById(id : String?)

    suspend fun insert(session : DownloadedVideoLessonDTO?)

    suspend fun updateMetadata(
        id : String?,
        metadata : Map<String?, Any?>?,
    )
}
