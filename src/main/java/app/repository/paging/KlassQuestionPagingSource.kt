/*
 * Pages questions for one class from the content API, keyed by string cursors. Each load calls
 * getMyQuestion when requiresToken is set and getQuestion otherwise, passing the fetched user id
 * in both cases. It then maps the response with klassKey and passes the mapped list and the
 * response's nextCursor to pageOf.
 */
package app.repository.paging

import app.mapper.QuestionMapper
import app.model.Question
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import androidx.paging.PagingSource as x1_2
import androidx.paging.PagingState as y1_2

internal class KlassQuestionPagingSource(
    private val contentAPI: ContentAPI,
    private val klassKey: String?,
    private val klassId: Long,
    private val pageSize: Int,
    private val defaultCursor: String?,
    private val requiresToken: Boolean,
    private val tokenProvider: RemoteAccountApi,
) : x1_2<String, Question>() {

    /**
     * Returning null makes a refresh restart from defaultCursor instead of near the current scroll
     * position.
     */
    override fun getRefreshKey(state: y1_2<String, Question>): String? = null

    override suspend fun load(
        params: x1_2.LoadParams<String>
    ): x1_2.LoadResult<String, Question> {

        // A null key marks the first load, which falls back to defaultCursor. defaultCursor may
        // itself be null.
        val cursor = params.key ?: defaultCursor

        return try {
            val response =
                if (requiresToken) contentAPI.getMyQuestion(
                    klassId,
                    pageSize,
                    cursor,
                    tokenProvider.fetchUserId()
                )
                else contentAPI.getQuestion(
                    klassId,
                    pageSize,
                    cursor,
                    tokenProvider.fetchUserId()
                )

            val questions = QuestionMapper.toQuestions(response, klassKey)

            pageOf(
                questions,
                response.nextCursor
            )
        } catch (e: Exception) {
            x1_2.LoadResult.Error(e)
        }
    }
}
