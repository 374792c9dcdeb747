package app.sync

import app.config.GlobalConfiguration
import app.repository3.CombinedConfigurationFlow

interface SyncTaskRunner {
    suspend fun submit(task: GlobalConfiguration)
    fun getScheduler(): CombinedConfigurationFlow
    /**
     * getScheduler gives the settings as they change; runTask the current ones.
     */
    suspend fun runTask(): GlobalConfiguration
}
