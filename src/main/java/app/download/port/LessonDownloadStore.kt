package app.download.port

import app.config.GlobalConfiguration
import i20.g_2

/**
 * Holds the GlobalConfiguration; observe streams changes, load reads it once.
 */
interface LessonDownloadStore {
    suspend fun save(configuration: GlobalConfiguration)
    fun observe(): g_2<GlobalConfiguration>
    suspend fun load(): GlobalConfiguration
}
