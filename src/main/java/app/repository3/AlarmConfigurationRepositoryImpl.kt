/*
 * Returns the stored blocked push types once, as DownloadItem values.
 */
package app.repository3

import app.config.DownloadItem
import app.datastore.DataStoreHelper
import app.datastore.blockedPushTypes
import app.sync.SelectedItemsSource
import kotlinx.coroutines.flow.first

class AlarmConfigurationRepositoryImpl(private val dataStoreHelper: DataStoreHelper): SelectedItemsSource {
    override suspend fun getItems(): Set<DownloadItem> {
        // first() returns the current stored set and stops collecting; a missing preference gives
        // an empty set.
        return BlockedPushTypesFlow(dataStoreHelper.getPreferenceFlow(blockedPushTypes, emptySet())).first()
    }
}
