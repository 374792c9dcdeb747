/*
 * Loads notice pages forward by string cursor: each load fetches a token, requests a page from the
 * CRM API and maps its content to notices.
 */
package notice.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.mapper.NoticeMapper
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import tenant.Tenant

class NoticePagingSource(
    private val crmAPI: CrmAPI,
    private val ticketKeyAccessToken: String,
    private val offset: Long,
    private val count: Int,
    private val cursor: String?,
    private val tenant: Tenant,
    private val tokenProvider: RemoteAccountApi

) : PagingSource<String, Any>() {


    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        // Without a key the first page starts at the initial cursor
        val page = params.key ?: cursor

        // Any exception, whether from the token fetch, the request or the mapping, becomes
        // LoadResult.Error instead of propagating.
        return try {
            val apiToken = tokenProvider.fetchUserId()

            val response = crmAPI.getNoticeList(
                offset.toInt(),
                page,
                count,
                apiToken
            )
            // A null prevKey means pages only append; a null nextCursor ends paging.
            LoadResult.Page(
                data = NoticeMapper.toNotices(
                    response.content,
                    ticketKeyAccessToken,
                    offset,
                    tenant
                ),
                prevKey = null,
                nextKey = response.nextCursor
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh reload from the initial cursor, since params.key is then
     * null.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return null
    }
}
