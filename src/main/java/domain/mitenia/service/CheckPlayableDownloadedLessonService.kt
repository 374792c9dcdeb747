/*
 * Checks whether a downloaded lesson can still be played offline, throwing a TicketState exception
 * at the first check that fails. It looks the lesson up in the catalog and requires it to be a
 * DownloadedVideoLesson. It then reads the linked ticket from the gateway and requires AVAILABLE
 * or ACTIVE status. Last, it rejects a download whose expiry time has passed, so returning
 * normally means every check passed.
 */
package domain.mitenia.service

import app.download4.DownloadedVideoLesson
import app.repository2.SessionRepository
import app.service.ApiGateway
import catalog.CatalogRepository
import app.galsano.TicketStatus
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import lesson.download.TicketState

class CheckPlayableDownloadedLessonService(
    private val ticketStoreRepository: ApiGateway,
    private val downloadedLessonRepository: CatalogRepository
) : SessionRepository {
    override suspend fun refresh(targetKey: String) {
        // Only the first emitted value is used; an empty flow or a null lesson fails with an empty
        // ticket key, since no ticket is known yet.
        val downloadItem = downloadedLessonRepository.findLesson(targetKey).firstOrNull() ?: throw TicketState.TicketLessonDownloaded("", targetKey)
        if (downloadItem !is DownloadedVideoLesson) {
            // Downloads of other kinds fail here, but they carry their ticket key.
            throw TicketState.TicketLessonDownloaded(downloadItem.ticketKey, targetKey)
        }
        // 获取缓存中的课程信息
        val ticketStore = ticketStoreRepository.findAddress(downloadItem.ticketKey).first()
        // 检测课程所关联的 LocalKlassTicket 状态, 只有这些状态才可以正常播放本地下载的课程
        if (ticketStore.status != TicketStatus.AVAILABLE && ticketStore.status != TicketStatus.ACTIVE) {
            throw TicketState.TicketStatusChanged(ticketStore.klassTicketKey, ticketStore.statusLabel, targetKey)
        }
        // 检测课程所关联的 DownloadItem 缓存中是否过期
        if (downloadItem.downloadExpiredAt != null) {
            val currentTime = Date.from(Instant.now())
            // A null expiry means no limit; otherwise the epoch milliseconds must not be earlier
            // than now, e.g. expiry 1000 with now 1001 throws, while equal values pass.
            if (downloadItem.downloadExpiredAt!!.time < currentTime.time) {
                throw TicketState.LessonDownloaded(targetKey)
            }
        }
    }
}
