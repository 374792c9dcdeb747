/*
 * Backs question screens with the content API: three Pager-based flows stream question pages, and
 * three suspend calls create, delete or edit a question. Each paged flow gets a factory that
 * builds a fresh paging source whenever the Pager starts a new generation, such as after
 * invalidation, so anything captured outside the factory is reused by every source. The write
 * calls switch to the injected dispatcher and fetch an access key for each request.
 */
package app.question2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.dao.ProgressDao
import app.remote.api2.RemoteAccountApi
import app.repository.ApiService
import app.repository.paging.KlassQuestionPagingSource
import app.repository.paging.MasterQuestionPagingSource
import app.repository.paging.MyQuestionPagingSource
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI
import com.melroren.qube.data.network.retrofit.api.content.request.RequestQuestionCreate
import com.melroren.qube.data.network.retrofit.api.content.request.RequestQuestionEdit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import lesson2.LessonType
import question.Question
import question.QuestionImage

class QuestionRepositoryImpl(
    private val contentApi: ContentAPI,
    private val accountDb: ProgressDao,
    private val tokenProvider: RemoteAccountApi,
    private val dispatcher: CoroutineDispatcher
) : ApiService {

    override suspend fun fetchList(
        klassKey: Long,
        limit: Int,
        useDescendingOrder: Boolean,
    ): Flow<PagingData<Question>> {
        // Read once per call; null when loadAll returns null, and the same value is captured by
        // every paging source the factory creates for this flow.
        val accountKey = accountDb.loadAll()?.key

        // Page size and initial load both follow the caller's limit, while at most 50 items are
        // kept in memory before older pages are dropped.
        return Pager(
            config = PagingConfig(
                pageSize = limit,
                enablePlaceholders = true,
                initialLoadSize = limit,
                maxSize = 50,
            ),
            pagingSourceFactory = {
                KlassQuestionPagingSource(
                    contentApi = contentApi,
                    accountKey = accountKey,
                    klassKey = klassKey,
                    limit = limit,
                    modifiedAt = null,
                    asc = useDescendingOrder,
                    tokenProvider = tokenProvider
                )
            }
        ).flow
    }

    /**
     * Not a suspend call: no key is fetched here, only tokenProvider is handed to the source, and
     * pages are fixed at ten items starting with createdAt null.
     */
    override fun provideScope(): Flow<PagingData<Question>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = true,
                initialLoadSize = 10,
                maxSize = 50,
            ),
            pagingSourceFactory = {
                MyQuestionPagingSource(
                    contentApi = contentApi,
                    limit = 10,
                    createdAt = null,
                    tokenProvider = tokenProvider
                )
            }
        ).flow
    }

    override suspend fun createItem(
        description: String,
        durationMs: Long,
        title: String,
        lessonKey: String?,
        lessonType: LessonType?,
        lessonNumber: Long?,
        images: List<QuestionImage>
    ) {
        withContext(dispatcher) {
            // The lesson is attached only when key, type and number are all non-null; with a key
            // and type but a null number, for example, the question is created with lesson null.
            contentApi.createQuestion(
                question = RequestQuestionCreate(
                    title = title,
                    duration = durationMs,
                    description = description,
                    lesson = if (lessonKey != null && lessonType != null && lessonNumber != null) {
                        RequestQuestionCreate.QuestionLesson(
                            key = lessonKey,
                            type = lessonType.name,
                            location = lessonNumber
                        )
                    } else null,
                    thumbnails = images.map { image ->
                        RequestQuestionCreate.QuestionImage(
                            key = image.key,
                            name = image.name,
                            url = image.url,
                            size = image.size,
                        )
                    }
                ),
                accessKey = tokenProvider.fetchUserId()
            )
        }
    }

    /**
     * Sends a delete request for questionKey through the content API on the injected dispatcher.
     */
    override suspend fun updateItem(questionKey: String) {
        withContext(dispatcher) {
            contentApi.deleteQuestion(
                key = questionKey,
                accessKey = tokenProvider.fetchUserId()
            )
        }
    }

    override suspend fun loadOptions(limit: Int): Flow<PagingData<Question>> {
        // The key is fetched once here and captured by the factory, so every paging source rebuilt
        // after invalidation reuses it instead of asking tokenProvider again; pageSize is fixed at
        // ten while the source receives the caller's limit.
        val token = tokenProvider.fetchUserId()
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = true,
                initialLoadSize = 10,
                maxSize = 50,
            ),
            pagingSourceFactory = {
                MasterQuestionPagingSource(
                    contentApi = contentApi,
                    limit = limit,
                    accessKey = token
                )
            }
        ).flow
    }

    override suspend fun submitItem(
        questionKey: String,
        description: String,
        lessonKey: String?,
        lessonType: LessonType?,
        lessonNumber: Long?,
        images: List<QuestionImage>
    ) {
        withContext(dispatcher) {
            // Only description, images and lesson go into the edit request, so title and duration
            // are not sent; the lesson rule matches createItem, with lessonNumber carried as
            // number instead of location.
            contentApi.editQuestion(
                key = questionKey,
                question = RequestQuestionEdit(
                    description = description,
                    thumbnails = images.map { image ->
                        RequestQuestionEdit.Image(
                            key = image.key,
                            name = image.name,
                            url = image.url,
                            size = image.size
                        )
                    },
                    lesson = if (lessonKey == null || lessonType == null || lessonNumber == null) null
                    else RequestQuestionEdit.Lesson(
                        key = lessonKey,
                        type = lessonType.name,
                        number = lessonNumber
                    )
                ),
                accessKey = tokenProvider.fetchUserId()
            )
        }
    }
}
