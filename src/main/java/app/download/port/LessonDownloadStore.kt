/*
 * Persists a GlobalConfiguration and exposes it both as a one-shot load and as an observable Flow.
 */
package app.download.port

import app.config.GlobalConfiguration
import kotlinx.coroutines.flow.Flow

interface LessonDownloadStore {
    suspend fun save(configuration: GlobalConfiguration)
    fun observe(): Flow<GlobalConfiguration>
    suspend fun load(): GlobalConfiguration
}
