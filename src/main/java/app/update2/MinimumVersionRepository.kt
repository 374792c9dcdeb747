/*
 * Supplies the minimum required app version, fetched from SharedAPI and cached in preferences so
 * the last known value can be served when the request fails.
 */
package app.update2

import app.config.Version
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
     * With nothing cached yet, the fallback yields version name 0.0.0 and version code 1.
     */
    override suspend fun getMinimumVersion(): Version {
        return try {
            sharedAPI.getMinimumVersion().let {
                Version(
                    versionName = it.requiredVersion,
                    versionCode = it.versionCode
                )
            }.also {
                // Both values are stored only after a successful fetch; if either write throws,
                // the catch below rereads the cache instead of returning the fetched version.
                dataStoreHelper.putPreference(requiredVersion, it.versionName)
                dataStoreHelper.putPreference(requiredVersionCode, it.versionCode)
            }
        } catch (e: Exception) {
            // Falls back to the last stored version when fetching or storing fails
            Version(
                versionName = dataStoreHelper.getPreferenceFlow(
                    requiredVersion, defaultValue = "0.0.0"
                ).first() as String,
                versionCode = dataStoreHelper.getPreferenceFlow(
                    requiredVersionCode, defaultValue = "1"
                ).first() as String
            )
        }
    }
}
