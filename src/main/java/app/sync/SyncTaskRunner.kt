package app.sync

import app.config.GlobalConfiguration
import app.repository3.CombinedConfigurationFlow

interface SyncTaskRunner {
    suspend fun submit(task: GlobalConfiguration)
    suspend fun getScheduler(): ItemScheduler
    /**
     * Only runTask does not suspend and can be called outside a coroutine.
     */
    fun runTask(): CombinedConfigurationFlow
}
