/*
 * Refreshes the stored download expiry, lesson configuration and ticket status from remote access
 * tokens for the current account's downloads, and does nothing without a current account.
 * Downloads from the first catalog emission are grouped by ticketKey, so one token is fetched per
 * ticket. Each lesson in a group then receives that token's values. An ApiException while fetching
 * marks that ticket UNKNOWN and skips its group; other exceptions propagate and end the whole
 * sync.
 */
package domain.mitenia.service

import account.data.AccountRepository
import api.error.ApiException
import app.download4.DownloadItem
import app.repository2.SyncSource
import app.service.ApiGateway
import app.token.PlayTokenSource
import catalog.CatalogRepository
import kotlinx.coroutines.flow.first
import app.galsano.TicketStatus

class DownloadedLessonSyncToRemoteService(
    private val downloadedLessonRepository: CatalogRepository,
    private val ticketStoreRepository: ApiGateway,
    private val downloadRepository: PlayTokenSource,
    private val accountRepository: AccountRepository
) : SyncSource {
    override suspend fun sync() {
        val account = accountRepository.getCurrentAccount() ?: return
        val downloadedClassList = downloadedLessonRepository.findCourse(account.key).first()
        // DownloadedClass 会根据 cloudClassId 分组
        val cloudClassIdAndSyncedDownloadedClass = mutableMapOf<String, MutableList<DownloadItem>>()
        // 对 downloadedClassList 进行分组
        downloadedClassList.forEach { downloadItem ->
            val cloudClassId = downloadItem.ticketKey
            // getOrPut creates a list the first time a ticketKey is seen, e.g. three lessons over
            // two tickets give two groups and two token fetches.
            val item = cloudClassIdAndSyncedDownloadedClass.getOrPut(cloudClassId) { mutableListOf() }
            item.add(downloadItem)
        }
        cloudClassIdAndSyncedDownloadedClass.forEach { entry ->
            val downloadAccessToken = try {
                downloadRepository.fetchAccessToken(entry.key)
            } catch (ignore: ApiException) {
                // 获取失败时将 localKlassTicket 的状态同步为 UNKNOWN
                ticketStoreRepository.submitRequest(entry.key, TicketStatus.UNKNOWN, "UNKNOWN")
                // Yielding null lets the check below skip this group's lessons.
                null
            }
            // 没有下载令牌, 跳过该分组
            if (downloadAccessToken == null) return@forEach
            entry.value.forEach download@ { downloadedClass ->
                // 更新过期时间和课程配置, 并同步 localKlassTicket 状态
                downloadedLessonRepository.updateDeadline(downloadedClass.combinedKey, downloadAccessToken.downloadExpiredAt)
                downloadedLessonRepository.updateMetadata(downloadedClass.combinedKey, downloadAccessToken.lessonConfiguration)
                // The status is submitted once per lesson, so a group of n lessons submits the
                // same status n times.
                ticketStoreRepository.submitRequest(entry.key, downloadAccessToken.klassTicketStatus, downloadAccessToken.klassTicketStatusLabel)
            }
        }
    }
}
