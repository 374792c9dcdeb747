package app.question2

import answer.Answer
import app.remote.api2.RemoteAccountApi
import app.repository.StorageSource
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import com.melroren.qube.data.network.retrofit.api.content.response.ResponseQuestionDetail
import kotlinx.coroutines.CoroutineDispatcher
import question.AnswerImage
import java.io.Serializable
import java.util.UUID

class QuestionDetailRepositoryImpl(
    private val contentApi: ContentAPI,
    private val tokenProvider: RemoteAccountApi,
    context: CoroutineDispatcher
) : StorageSource {

    override suspend fun loadSnapshot(key: String): Serializable {
        val questionDetailSnapshot = fetchQuestionDetail(key)
        val answer = if (questionDetailSnapshot.isAnswered) {
            fetchQuestionAnswer(key)
        } else {
            null
        }
        return questionDetailSnapshot.toDomain(answer)
    }

    private suspend fun fetchQuestionDetail(
        key: String
    ): ResponseQuestionDetail {
        val token = tokenProvider.fetchUserId()
        return contentApi.getQuestionDetail(
            key = key,
            accessKey = token
        )
    }

    private suspend fun fetchQuestionAnswer(
        key: String
    ): Answer {
        val token = tokenProvider.fetchUserId()
        val answerProfileSnapshot = contentApi.getQuestionAnswer(
            key = key,
            accessKey = token
        )

        // UUID.fromString throws IllegalArgumentException if either key is not in UUID form, which
        // aborts the whole snapshot load; postedAt and isPostedEdited are filled from the
        // response's modifiedAt and isModified.
        return Answer(
            key = UUID.fromString(answerProfileSnapshot.key),
            questionKey = UUID.fromString(answerProfileSnapshot.questionKey),
            content = answerProfileSnapshot.content,
            author = answerProfileSnapshot.author,
            authorKey = answerProfileSnapshot.accountKey,
            images = answerProfileSnapshot.images.map { question ->
                AnswerImage(
                    key = question.key,
                    name = question.name,
                    url = question.url,
                    size = question.size,
                    localUri = ""
                )
            },
            createdAt = answerProfileSnapshot.createdAt,
            updatedAt = answerProfileSnapshot.updatedAt,
            postedAt = answerProfileSnapshot.modifiedAt,
            isPostedEdited = answerProfileSnapshot.isModified
        )
    }
}
