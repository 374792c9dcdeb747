package app.repository.paging

import app.mapper.QuestionMapper
import app.model.Question
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import q4.x1_2
import q4.y1_2

internal class MyQuestionPagingSource(
    private val contentAPI: ContentAPI,
    private val pageSize: Int,
    private val defaultCursor: String?,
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
            // The user id is fetched on every load; a failure there lands in the catch below.
            val response = contentAPI.getALlMyQuestion(
                pageSize, cursor,
                tokenProvider.fetchUserId()
            )

            val questions = QuestionMapper.toMyQuestions(response)

            x1_2.b_2.b_3(
                questions,
                response.nextCursor
            )
        } catch (e: Exception) {
            // Errors are returned as a_2 results, never thrown.
            x1_2.b_2.a_2(e)
        }
    }
}
