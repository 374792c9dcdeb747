/*
 * Contract for starting a download of one key for a tenant, returning a flow of paged data.
 */
package download.port

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tenant.Tenant

interface DownloadPort {
    fun startDownload(
        key: String,
        size: Long,
        quality: Int,
        origin: String?,
        tenant: Tenant,
    ): Flow<PagingData<Any>>
}
