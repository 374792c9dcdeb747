/*
 * Loads a paged notice list for an id and time window by first resolving the current tenant and
 * then starting the download port with it; each stage maps its failure to its own error.
 */
package notice

import app.fetch2.LongLookup
import download.port.DownloadPort
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import app.notice.Notice
import tenant.logic.GetCurrentTenantLogic
import ui.state.FailedTab
import ui.state.ReadyTab

class GetKlassNoticeService(
    private val KlassNoticeRepository: DownloadPort,
    private val apiClient: GetCurrentTenantLogic,
) : LongLookup<Notice> {
    override suspend fun getKlassNoticeList(
        startTime: Long,
        endTime: Int,
        id: String,
    ): Flow<PagingData<Any>> {
        val tenant = try {
            apiClient.getCurrentTenant()
        } catch (ex: Exception) {
            // A failed tenant lookup becomes FailedTab, keeping the original exception as cause.
            throw FailedTab().initCause(ex)
        }
        return try {
            KlassNoticeRepository.startDownload(
                id,
                startTime,
                endTime,
                null,
                tenant
            )
        } catch (ex: Exception) {
            // Download failures become ReadyTab instead, so callers can tell the stages apart.
            throw ReadyTab().initCause(ex)
        }
    }
}
