/*
 * A ContentSource whose observeItem returns the repository's findLesson flow for the key. Items in
 * that flow may be null.
 */
package app.preview

import app.content.ContentSource
import app.download4.DownloadItem
import catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class DownloadedLessonSource(private val downloadedLessonRepository: CatalogRepository) : ContentSource {
    override fun observeItem(key: String): Flow<DownloadItem?> = downloadedLessonRepository.findLesson(key)
}
