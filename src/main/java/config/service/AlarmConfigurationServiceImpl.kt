/*
 * Allows a download only when the item is in the source's current list of selected items.
 */
package config.service

import app.config.DownloadItem
import app.download.port.DownloadPolicy
import app.sync.SelectedItemsSource
import kotlinx.coroutines.runBlocking

class AlarmConfigurationServiceImpl(
    private val alarmConfigurationRepository: SelectedItemsSource
) : DownloadPolicy {
    override fun canDownload(media: DownloadItem): Boolean {
        // Blocks the calling thread until getItems returns.
        return runBlocking {
            alarmConfigurationRepository.getItems().contains(media)
        }
    }
}
