/*
 * Pages questions from getALlMyQuestion using pageSize and string cursors. The user id from
 * fetchUserId is passed on each load, and responses are mapped through
 * QuestionMapper.toMyQuestions before the list and nextCursor go to pageOf.
 */
package app.repository.paging

import app.mapper.QuestionMapper
import app.model.Question
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import androidx.paging.PagingSource as x1_2
import androidx.paging.PagingState as y1_2

internal class MyQuestionPagingSource(
    private val contentAPI: ContentAPI,
    private val pageSize: Int,
    private val defaultCursor: String?,
    private val tokenProvider: RemoteAccountApi,
) : x1_2<String, Question>() {

    override fun getRefreshKey(state: y1_2<String, Question>): String? = null

    override suspend fun load(
        params: x1_2.LoadParams<String>
    ): x1_2.LoadResult<String, Question> {

        // The first load has no key, so it starts at defaultCursor.
        val cursor = params.key ?: defaultCursor

        // Any exception from fetching the user id, making the request or mapping is returned as
        // LoadResult.Error rather than thrown.
        return try {
            val response = contentAPI.getALlMyQuestion(
                pageSize, cursor,
                tokenProvider.fetchUserId()
            )

            val questions = QuestionMapper.toMyQuestions(response)

            pageOf(
                questions,
                response.nextCursor
            )
        } catch (e: Exception) {
            x1_2.LoadResult.Error(e)
        }
    }
}
