package app.data.answer

import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerCreate
import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerEdit
import com.melroren.qube.data.network.retrofit.api.content.request.RequestAnswerImage
import app.remote.api2.RemoteAccountApi
import question.AnswerImage
import submission.SubmissionApi

class AnswerRepositoryImpl(
    private val contentAPI: ContentAPI,
    private val tokenProvider: RemoteAccountApi,
    contentScope: m20.b_2
) : SubmissionApi {
    override suspend fun modifyAnswer(
        answerId: String,
        content: String,
        images: ArrayList<AnswerImage>
    ) {
        // Each AnswerImage maps field by field: key6 to key, name2 to name, url2 to url, and size
        // unchanged.
        val mappedImageModel = images.map {
            RequestAnswerImage(
                key = it.key6,
                name = it.name2,
                url = it.url2,
                size = it.size
            )
        }
        val modifiedAnswer =
            RequestAnswerEdit(content = content, imageModels = mappedImageModel as ArrayList<RequestAnswerImage>)
        // The value from fetchUserId is sent as the token. It is fetched on every call, after the
        // mapping, so each request carries the value current at send time.
        val token = tokenProvider.fetchUserId()
        contentAPI.modifyAnswer(answerId, modifiedAnswer, token)
    }

    override suspend fun deleteAnswer(answerId: String) {
        val token = tokenProvider.fetchUserId()
        contentAPI.deleteAnswer(answerId, token)
    }

    override suspend fun createAnswer(
        questionId: String,
        status: Int,
        content: String,
        images: ArrayList<AnswerImage>
    ) {
        val mappedImageModel = images.map {
            RequestAnswerImage(
                key = it.key6,
                name = it.name2,
                url = it.url2,
                size = it.size
            )
        }
        // Creating an answer sends the question id and status with the content. Editing sends only
        // the content and images.
        val modifiedAnswer = RequestAnswerCreate(
            questionId = questionId,
            content = content,
            status = status,
            imageList = mappedImageModel as ArrayList<RequestAnswerImage>
        )
        val token = tokenProvider.fetchUserId()
        contentAPI.createAnswer(modifiedAnswer, token)
    }
}
