/*
 * Turns the download call into a Paging 3 flow of notices, with pages loaded by NoticePagingSource
 * from the given arguments.
 */
package notice.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import download.port.DownloadPort
import tenant.Tenant

class NoticePagingProvider(
    private val crmAPI: CrmAPI,
    private val tokenProvider: RemoteAccountApi
) : DownloadPort {
    /**
     * The factory builds a fresh source on every invalidation, and each one starts from the same
     * cursor; every page, including the first, asks for count items.
     */
    override fun startDownload(
        token: String,
        offset: Long,
        count: Int,
        cursor: String?,
        tenant: Tenant
    ) = Pager(
        config = PagingConfig(
            pageSize = count,
            enablePlaceholders = true,
            initialLoadSize = count,
            prefetchDistance = 50
        ),
        pagingSourceFactory = {
            NoticePagingSource(
                crmAPI, token, offset, count, cursor, tenant, tokenProvider
            )
        }
    ).flow
}
