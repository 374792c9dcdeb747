package app.repository

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import lesson2.LessonType
import question.Question
import question.QuestionImage

/**
 * A service that can fetch list data, write (create/modify) items and load paged questions.
 */
interface ApiService {
    // Fetching list data

    /**
     * A klass's questions, paged; only the account's own when [restart] is set.
     */
    suspend fun fetchList(since: Long, count: Int, restart: Boolean): Flow<PagingData<Question>>

    /** The account's own questions over all klasses, paged. */
    fun provideScope(): Flow<PagingData<Question>>

    // Creating and updating items

    /**
     * Submit a new question: [accountKey] asks in klass [categoryKey], with the text [title] about lesson
     * [contents] of type [isAnonymous] at [lessonKey] (all three or none), with [fileKeys] attached.
     */
    suspend fun createItem(
        accountKey: String,
        categoryKey: Long,
        title: String,
        contents: String?,
        isAnonymous: LessonType?,
        lessonKey: Long?,
        fileKeys: List<QuestionImage>
    )

    /**
     * Deletes the question [itemKey].
     */
    suspend fun updateItem(itemKey: String)

    // Paging

    /** All questions of the master [limit]'s klasses, paged. */
    suspend fun loadOptions(limit: Int): Flow<PagingData<Question>>

    /**
     * Edits question [itemKey]: its text [title], the lesson [contents] of type [isAnonymous] at [lessonKey], and
     * its [fileKeys].
     */
    suspend fun submitItem(
        itemKey: String,
        title: String,
        contents: String?,
        isAnonymous: LessonType?,
        lessonKey: Long?,
        fileKeys: List<QuestionImage>
    )
}
