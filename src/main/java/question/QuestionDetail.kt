/*
 * Full view of one question: the base fields plus an optional answer, attached images and an
 * optional lesson timeline entry.
 */
package question

import answer.Answer
import java.util.Date

/**
 * Unlike MasterQuestion, it forwards its own isMine to Question; answer, lessonTimeline and
 * modifiedAt may be null, and modifiedAt sits beside the separate isModified flag.
 */
data class QuestionDetail(
    override val key: String,
    override val klassId: Int,
    val klassTitle: String,
    override val content: String,
    override val author: String,
    override val isAnswered: Boolean,
    override val isMine: Boolean,
    override val createdAt: Date,
    override val updatedAt: Date,
    val modifiedAt: Date?,
    override val isModified: Boolean,
    val answer: Answer?,
    val images: List<QuestionImage>,
    val lessonTimeline: QuestionLessonTimeline?,
) : Question(
    key,
    klassId,
    klassTitle,
    content,
    author,
    isAnswered,
    isMine,
    createdAt,
    updatedAt,
    isModified
) {
}
