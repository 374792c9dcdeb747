/*
 * Sends answer changes to the content API: submitAnswers edits an existing answer,
 * updateSubmission creates a new answer for a question, and fetchSubmission deletes an answer. The
 * two methods that take images first convert each AnswerImage into a RequestAnswerImage. Every
 * method then gets a value from tokenProvider.fetchUserId() and passes it as the last argument of
 * its ContentAPI call. No state is kept between calls, so they may be made in any order.
 */
package app.data.answer

import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerCreate
import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerEdit
import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerImage
import app.remote.api2.RemoteAccountApi
import question.AnswerImage
import kotlinx.coroutines.CoroutineDispatcher
import submission.SubmissionApi

class AnswerRepositoryImpl(
    private val contentAPI: ContentAPI,
    private val tokenProvider: RemoteAccountApi,
    contentScope: CoroutineDispatcher
) : SubmissionApi {
    override suspend fun submitAnswers(
        answerId: String,
        content: String,
        images: List<AnswerImage>
    ) {
        // Each AnswerImage maps field by field: key, name, url and size unchanged.
        val mappedImageModel = images.map {
            RequestAnswerImage(
                key = it.key,
                name = it.name,
                url = it.url,
                size = it.size
            )
        }
        val modifiedAnswer =
            RequestAnswerEdit(content = content, images = mappedImageModel as ArrayList<RequestAnswerImage>)
        // The value is fetched anew right before each request rather than kept in a field.
        val token = tokenProvider.fetchUserId()
        contentAPI.modifyAnswer(answerId, modifiedAnswer, token)
    }

    /**
     * Although its name says fetch, this method removes the answer with the given id through
     * deleteAnswer and returns nothing.
     */
    override suspend fun fetchSubmission(answerId: String) {
        val token = tokenProvider.fetchUserId()
        contentAPI.deleteAnswer(answerId, token)
    }

    override suspend fun updateSubmission(
        questionId: String,
        status: Int,
        content: String,
        images: List<AnswerImage>
    ) {
        val mappedImageModel = images.map {
            RequestAnswerImage(
                key = it.key,
                name = it.name,
                url = it.url,
                size = it.size
            )
        }
        // The status argument is sent as masterId, and questionId is sent as questionKey.
        val modifiedAnswer = RequestAnswerCreate(
            questionKey = questionId,
            content = content,
            masterId = status,
            images = mappedImageModel as ArrayList<RequestAnswerImage>
        )
        val token = tokenProvider.fetchUserId()
        contentAPI.createAnswer(modifiedAnswer, token)
    }
}
