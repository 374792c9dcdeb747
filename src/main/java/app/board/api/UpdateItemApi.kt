package app.board.api

import lesson2.LessonType

interface UpdateItemApi {
    /**
     * Same fields as createItem, but targets an existing item by key.
     */
    suspend fun updateItem(
        itemKey: String,
        title: String,
        content: String,
        lessonType: LessonType,
        quizId: Long?,
        assetErrors: ArrayList<*>,
    ): Any?
}
