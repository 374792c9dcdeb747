package app.board.api

import lesson2.LessonType

interface CreateItemApi {
    /**
     * quizId may be null; the result is left untyped as Any?.
     */
    suspend fun createItem(
        boardKey: Long,
        title: String,
        content: String,
        lessonType: LessonType,
        quizId: Long?,
        assetErrors: ArrayList<*>,
    ): Any?
}
