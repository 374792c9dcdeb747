/*
 * Builds a paged stream of board item previews for one board. The board key, filter and sort go to
 * a cursor-based paging source, and each page holds twenty items with no placeholders.
 */
package app.board3

import app.board.BoardItemPreview
import app.remote.api2.RemoteAccountApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI
import data.remote.FileDetailsSource
import kotlinx.coroutines.flow.Flow

class BoardItemPreviewPagerFactory(
    private val crmAPI: CrmAPI,
    private val tokenProvider: RemoteAccountApi,
) : FileDetailsSource {
    override fun observeFile(key: String, filter: String?, sort: String?): Flow<PagingData<BoardItemPreview>> =
        Pager(
            PagingConfig(pageSize = 20, enablePlaceholders = false),
        ) {
            // Pager calls this lambda on each refresh or invalidation, so every generation starts
            // from a fresh source.
            BoardItemPreviewPagingSource(
                crmAPI,
                tokenProvider,
                key,
                filter,
                sort,
            )
        }.flow
}
