/*
 * Declares updating a question by key with new content, optional status, lesson type, ticket and
 * images.
 */
package app.board.api

import lesson2.LessonType

interface UpdateItemApi {
    suspend fun updateItem(
        questionKey: String,
        questionContent: String,
        questionStatus: String?,
        questionQuestionType: LessonType?,
        ticketKey: Long?,
        image: List<question.QuestionImage>,
    )
}
