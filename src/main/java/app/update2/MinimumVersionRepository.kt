package app.update2

import app.config.VersionInfo
import app.datastore.DataStoreHelper
import app.datastore.requiredVersion
import app.datastore.requiredVersionCode
import app.sync.VersionProvider
import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI
import kotlinx.coroutines.flow.first

class MinimumVersionRepository(
    private val sharedAPI: SharedAPI,
    private val dataStoreHelper: DataStoreHelper
) : VersionProvider {
    /**
     * Returns the server minimum version and caches it. Any exception, including a failed write,
     * returns the cached pair instead.
     */
    override suspend fun getMinimumVersion(): VersionInfo {
        return try {
            sharedAPI.getMinimumVersion().let {
                VersionInfo(
                    versionName = it.requiredVersion,
                    versionCode = it.versionCode
                )
            }.also {
                // These two stored values are what the catch branch reads back when a later fetch
                // fails.
                dataStoreHelper.putPreference(requiredVersion, it.versionName)
                dataStoreHelper.putPreference(requiredVersionCode, it.versionCode)
            }
        } catch (e: Exception) {
            // Falls back to the last stored version when fetching or storing fails
            VersionInfo(
                versionName = dataStoreHelper.getPreferenceFlow(
                    requiredVersion, defaultValue = "0.0.0"
                ).first(),
                versionCode = dataStoreHelper.getPreferenceFlow(
                    requiredVersionCode, defaultValue = "1"
                ).first()
            )
        }
    }
}
