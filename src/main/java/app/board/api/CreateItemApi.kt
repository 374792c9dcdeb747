/*
 * Declares creating an item in a class room from text, optional lesson fields and images.
 */
package app.board.api

import lesson2.LessonType

interface CreateItemApi {
    suspend fun createItem(
        klassRoomId: Long,
        content: String,
        lessonKey: String?,
        lessonType: LessonType?,
        lessonPosition: Long?,
        images: List<question.QuestionImage>,
    )
}
