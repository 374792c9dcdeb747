package app.repository

import i20.g_2
import lesson2.LessonType
import q4.o1_2
import question.Question

/**
 * A service that can fetch list data, write (create/modify) items and load paged questions.
 */
interface ApiService {
    // Fetching list data

    /**
     * Fetch a page of list data from the service.
     */
    suspend fun fetchList(after: Long, pageSize: Int, direction: Boolean): Any?

    // Creating and updating items

    /**
     * Submit a new item to the API.
     */
    suspend fun createItem(
        title: String,
        content: String,
        option: String,
        type: LessonType,
        parentId: Long?,
        permittedTypes: ArrayList<String>
    ): Any?

    /**
     * Update an existing item in the API with the new data.
     */
    suspend fun updateItem(
        key: String,
        itemId: Long,
        title: String,
        content: String,
        type: LessonType,
        parentId: Long?,
        tags: List<String>
    ): Any?

    suspend fun deleteItem(id: String): Any?

    // Paging

    suspend fun loadOptions(page: Int): g_2<o1_2<Question>>

    // Misc

    fun observe(): g_2<*>
}
