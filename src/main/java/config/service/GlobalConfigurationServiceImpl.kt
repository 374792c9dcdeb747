/*
 * Exposes a sync task runner as a configuration store: loading and observing read its scheduler
 * flow, and saving submits the configuration to the runner.
 */
package config.service

import app.config.GlobalConfiguration
import app.download.port.LessonDownloadStore
import app.sync.SyncTaskRunner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class GlobalConfigurationServiceImpl(
    private val globalConfigurationRepository: SyncTaskRunner
) : LessonDownloadStore {
    override suspend fun load(): GlobalConfiguration {
        // Takes the first emission and stops collecting; suspends until one arrives.
        return globalConfigurationRepository.scheduler.first()
    }

    override suspend fun save(config: GlobalConfiguration) {
        globalConfigurationRepository.submit(config)
    }

    override fun observe(): Flow<GlobalConfiguration> {
        return globalConfigurationRepository.scheduler
    }
}
