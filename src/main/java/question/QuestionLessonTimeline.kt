/*
 * Links a question to a lesson by key, title, LessonType and numeric position.
 */
package question

import lesson2.LessonType

data class QuestionLessonTimeline(
    val key: String,
    val title: String,
    val lessonType: LessonType,
    val position: Long,
)
