/*
 * Stores a GlobalConfiguration as six preferences and reads them back as a live flow. submit
 * writes each field to its own key. getScheduler builds a CombinedConfigurationFlow from the six
 * preference flows in the index order it expects, and runTask takes its first value.
 * Picture-in-picture counts as enabled only when both the stored setting and the system permission
 * allow it.
 */
package app.repository3

import android.content.Context
import app.config.GlobalConfiguration
import app.context.isPictureInPictureAllowed
import app.datastore.DataStoreHelper
import app.datastore.backgroundPlayEnable
import app.datastore.cellularDataAlert
import app.datastore.downloadableOnlyWifi
import app.datastore.pipModeEnable
import app.datastore.playableOnlyWifi
import app.datastore.playerDefaultSpeed
import app.sync.SyncTaskRunner
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GlobalConfigurationRepositoryImpl(private val context: Context, private val dataStoreHelper: DataStoreHelper) :
    SyncTaskRunner {
    /**
     * Writes to the same keys that getScheduler reads, one field per key.
     */
    override suspend fun submit(configuration: GlobalConfiguration) {
        dataStoreHelper.run {
            putPreference(playerDefaultSpeed, configuration.defaultSpeed)
            putPreference(cellularDataAlert, configuration.cellularDataEnable)
            putPreference(pipModeEnable, configuration.pictureInPictureEnable)
            putPreference(backgroundPlayEnable, configuration.backgroundPlayEnable)
            putPreference(playableOnlyWifi, configuration.videoPlayableOnlyWifi)
            putPreference(downloadableOnlyWifi, configuration.videoDownloadableOnlyWifi)
        }
    }

    /**
     * The array order must match the indices in CombinedConfigurationFlow. Defaults apply to unset
     * keys, for example speed 1.0f and both Wi-Fi-only flags false.
     */
    override fun getScheduler(): CombinedConfigurationFlow {
        return CombinedConfigurationFlow(
            arrayOf(
                dataStoreHelper.getPreferenceFlow(playerDefaultSpeed, 1.0f),
                dataStoreHelper.getPreferenceFlow(cellularDataAlert, true),
                combine(dataStoreHelper.getPreferenceFlow(pipModeEnable, true), flow {
                    // Polls the system permission every 100 ms and emits only on change
                    var lastValue = isPictureInPictureAllowed(context)
                    emit(lastValue)
                    // The loop never ends by itself and stops only when collection is cancelled,
                    // as first() in runTask does after one value.
                    while (true) {
                        val nextValue = isPictureInPictureAllowed(context)
                        if (lastValue != nextValue) {
                            emit(nextValue)
                            lastValue = nextValue
                        }
                        // Suspending here lets cancellation reach the loop between checks.
                        delay(100)
                    }
                }) { a, b ->
                    a as Boolean && b
                },
                dataStoreHelper.getPreferenceFlow(backgroundPlayEnable, true),
                dataStoreHelper.getPreferenceFlow(playableOnlyWifi, false),
                dataStoreHelper.getPreferenceFlow(downloadableOnlyWifi, false),
            )
        )
    }

    override suspend fun runTask(): GlobalConfiguration {
        return getScheduler().first()
    }
}
