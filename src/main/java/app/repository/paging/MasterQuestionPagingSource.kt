/*
 * Pages master questions for one category, ten per request. It passes the caller's token on every
 * call and turns each response into domain items plus the next key for pageOf.
 */
package app.repository.paging

import app.model.Question as MasterQuestion
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import androidx.paging.PagingSource as x1_2
import androidx.paging.PagingState as y1_2

internal class MasterQuestionPagingSource(
    private val contentAPI: ContentAPI,
    private val categoryId: Int,
    private val token: String,
) : x1_2<String, MasterQuestion>() {

    override fun getRefreshKey(state: y1_2<String, MasterQuestion>): String? {
        return if (state.b == null) null else {
            val anchorPosition = state.b!!
            val pages = state.a
            // Find the loaded page closest to the anchor position
            val closestPage = if (pages.all { it.a.isEmpty() }) {
                null
            } else {
                var pageIndex = 0
                // Example: anchor 25 with state.d of 5 gives itemIndex 20. With three pages of 10
                // items, the loop subtracts two page sizes and stops at index 0 of pages[2], whose
                // c is returned.
                var itemIndex = anchorPosition - state.d
                // The walk stops at the last page even if itemIndex runs past its end. A negative
                // itemIndex falls back to the first page instead.
                while (pageIndex < pages.lastIndex && itemIndex > pages[pageIndex].a.lastIndex) {
                    itemIndex -= pages[pageIndex].a.size
                    pageIndex++
                }
                if (itemIndex < 0) pages.first() else pages[pageIndex]
            }
            closestPage?.c
        }
    }

    override suspend fun load(
        params: x1_2.LoadParams<String>
    ): x1_2.LoadResult<String, MasterQuestion> {

        val cursor = params.key

        return try {
            val response = contentAPI.getAllQuestion(10, cursor, categoryId, token)

            val questions = response.toDomain()

            pageOf(
                questions.items,
                questions.key
            )
        } catch (e: Exception) {
            x1_2.LoadResult.Error(e)
        }
    }
}
