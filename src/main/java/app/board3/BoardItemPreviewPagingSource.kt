/*
 * Loads board item previews forward only, one slice per call. Each response's cursor becomes the
 * key for the next slice, entries are mapped to previews, and any thrown exception becomes an
 * error result.
 */
package app.board3

import app.board.BoardItemPreview
import app.remote.api2.RemoteAccountApi
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI

class BoardItemPreviewPagingSource(
    private val crmAPI: CrmAPI,
    private val tokenProvider: RemoteAccountApi,
    private val boardKey: String,
    private val filter: String?,
    private val sort: String?,
) : PagingSource<String, BoardItemPreview>() {

    /**
     * Sent as the slice size on every call, whatever load size the paging library requests.
     */
    private val pageSize = 20

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BoardItemPreview> {
        return try {
            // Null on the first load, so the first slice is requested without a cursor.
            var cursor = params.key
            val token = tokenProvider.fetchUserId()
            val result = crmAPI.getBoardItemsBySlice(
                boardKey,
                size = pageSize,
                filter = filter,
                sort = sort,
                cursor = cursor,
                bearerToken = token,
            )
            val content = result.content.map { it.toBoardItemPreview() }
            // A null next cursor stops further appends.
            cursor = result.nextCursor
            LoadResult.Page(
                data = content,
                prevKey = null,
                nextKey = cursor,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, BoardItemPreview>): String? {
        // Returning null makes every refresh restart from the first slice.
        return null
    }

}
