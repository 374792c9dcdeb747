/*
 * Suspending single-method source of DownloadItem values as a set, so without duplicates.
 */
package app.sync

import app.config.DownloadItem

fun interface SelectedItemsSource {
    suspend fun getItems(): Set<DownloadItem>
}
