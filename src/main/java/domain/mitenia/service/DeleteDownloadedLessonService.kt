/*
 * Deletes downloaded lessons through DeleteDownloadedLessonLogic, taking the combinedKey values to
 * delete from the first listing the catalog emits for the owner. updateAll passes its keys
 * straight through without a catalog lookup.
 */
package domain.mitenia.service

import app.repository2.ItemRepository
import catalog.CatalogRepository
import mitenia.logic.DeleteDownloadedLessonLogic
import kotlinx.coroutines.flow.firstOrNull

class DeleteDownloadedLessonService(
    private val downloadedLessonRepository: CatalogRepository,
    private val remoteRepository: DeleteDownloadedLessonLogic
) : ItemRepository {
    override suspend fun updateItem(ownerKey: String, targetKey: String) {
        // With no listing emitted, nothing is deleted and no error is raised.
        val downloadInfoList = downloadedLessonRepository.observeCourse(ownerKey).firstOrNull() ?: return
        // Only the first item whose lessonKey matches is deleted; with no match, the method
        // returns without deleting anything.
        val downloadedLesson = downloadInfoList.find { downloadItem ->
            downloadItem.lessonKey == targetKey
        } ?: return
        remoteRepository.deleteDownloadedLesson(downloadedLesson.combinedKey)
    }

    override suspend fun updateAll(targetKeys: ArrayList<String>) {
        remoteRepository.deleteDownloadedLessons(targetKeys)
    }

    override suspend fun deleteItem(ownerKey: String): Int {
        val downloadInfoList = downloadedLessonRepository.observeCourse(ownerKey).firstOrNull() ?: return 0
        val downloadedClassKeyList: MutableList<String> = mutableListOf()
        downloadInfoList.forEach { downloadItem ->
            downloadedClassKeyList.add(downloadItem.combinedKey)
        }
        remoteRepository.deleteDownloadedLessons(downloadedClassKeyList)
        // Returns 0 when no listing was emitted; otherwise returns the listing size, which is not
        // a count confirmed by the delete call.
        return downloadInfoList.size
    }
}
