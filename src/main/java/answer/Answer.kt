/*
 * Holds one serializable answer to a question: author, account, images and timestamps, where only
 * modifiedAt may be null.
 */
package answer

import question.AnswerImage
import java.io.Serializable
import java.util.Date
import java.util.UUID

data class Answer(
    val key: UUID,
    val questionKey: UUID,
    val content: String,
    val author: String,
    val accountKey: String,
    val images: List<AnswerImage>,
    val createdAt: Date,
    val updatedAt: Date,
    val modifiedAt: Date?,
    val isModified: Boolean
): Serializable
