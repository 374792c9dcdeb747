package app.question2

import app.remote.api2.RemoteAccountApi
import app.repository.paging.KlassQuestionPagingSource
import app.repository.paging.MasterQuestionPagingSource
import app.repository.paging.MyQuestionPagingSource
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import com.melroren.qube.data.network.retrofit.api.content.request.RequestQuestionCreate
import com.melroren.qube.data.network.retrofit.api.content.request.RequestQuestionEdit

// The question repository names the paging sources, the content API calls and the request bodies in its own words.

internal fun KlassQuestionPagingSource(
    contentApi: ContentAPI, accountKey: String?, klassKey: Long, limit: Int, modifiedAt: String?, asc: Boolean, tokenProvider: RemoteAccountApi,
) = KlassQuestionPagingSource(contentApi, accountKey, klassKey, limit, modifiedAt, asc, tokenProvider)

internal fun MyQuestionPagingSource(contentApi: ContentAPI, limit: Int, createdAt: String?, tokenProvider: RemoteAccountApi) =
    MyQuestionPagingSource(contentApi, limit, createdAt, tokenProvider)

internal fun MasterQuestionPagingSource(contentApi: ContentAPI, limit: Int, accessKey: String) =
    MasterQuestionPagingSource(contentApi, limit, accessKey)

internal suspend fun ContentAPI.createQuestion(question: RequestQuestionCreate, accessKey: String) = createQuestion(question, accessKey)

internal suspend fun ContentAPI.deleteQuestion(key: String, accessKey: String) = deleteQuestion(key, accessKey)

internal suspend fun ContentAPI.editQuestion(key: String, question: RequestQuestionEdit, accessKey: String) = editQuestion(key, question, accessKey)

/** A new question: [title] is its text, [duration] its klass, [description] the asking account. */
internal fun RequestQuestionCreate(
    title: String, duration: Long, description: String, lesson: RequestQuestionCreate.QuestionLesson?, thumbnails: List<RequestQuestionCreate.QuestionImage>,
) = RequestQuestionCreate(content = title, klassId = duration, accountKey = description, lesson = lesson, images = thumbnails)

internal suspend fun ContentAPI.getQuestionDetail(key: String, accessKey: String) = getQuestionDetail(key, accessKey)

internal suspend fun ContentAPI.getQuestionAnswer(key: String, accessKey: String) = getQuestionAnswer(key, accessKey)

internal fun Answer(
    key: java.util.UUID, questionKey: java.util.UUID, content: String, author: String, authorKey: String, images: List<question.AnswerImage>,
    createdAt: java.util.Date, updatedAt: java.util.Date, postedAt: java.util.Date?, isPostedEdited: Boolean,
) = answer.Answer(key, questionKey, content, author, authorKey, images, createdAt, updatedAt, postedAt, isPostedEdited)

/** An answer's picture as the server lists it; its type is not given ([localUri] is empty). */
internal fun AnswerImage(key: String, name: String, url: String, size: Long, localUri: String) =
    question.AnswerImage(key = key, name = name, url = url, size = size, contentType = localUri)
