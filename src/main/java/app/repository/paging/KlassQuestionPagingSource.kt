package app.repository.paging

import app.mapper.QuestionMapper
import app.model.Question
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import q4.x1_2
import q4.y1_2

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
     * Always null, whatever the state.
     */
    override fun b(state: y1_2<String, Question>): String? = null

    override suspend fun d(
        params: x1_2.a_2<String>
    ): x1_2.b_2<String, Question> {

        // Falls back to defaultCursor when params carry none; both may be null.
        val cursor = params.a() ?: defaultCursor

        return try {
            // requiresToken only picks the endpoint; both calls take the same arguments.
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

            // klassKey may be null and is passed through unchanged.
            val questions = QuestionMapper.toQuestions(response, klassKey)

            x1_2.b_2.b_3(
                questions,
                response.nextCursor
            )
        } catch (e: Exception) {
            // Any exception, including one from fetchUserId, becomes an a_2 result instead of
            // propagating.
            x1_2.b_2.a_2(e)
        }
    }
}
