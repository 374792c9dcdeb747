/*
 * Question variant for a master, carrying tenant, master and account identifiers, its attached
 * images and the lesson it belongs to.
 */
package question

import java.util.Date

/**
 * The base constructor always receives false for isMine, whatever is passed here, so the
 * constructor value, which defaults to false, is seen only through this override.
 */
data class MasterQuestion(
    override val key: String,
    override val klassId: Int,
    val klassTitle: String,
    override val content: String,
    override val author: String,
    override val isAnswered: Boolean,
    override val isMine: Boolean = false,
    override val createdAt: Date,
    override val updatedAt: Date,
    val modifiedAt: Date?,
    override val isModified: Boolean,
    val tenantId: String,
    val masterId: Int,
    val accountKey: String,
    val images: List<QuestionImage>,
    val lesson: Lesson,
) : Question(
    key,
    klassId,
    klassTitle,
    content,
    author,
    isAnswered,
    false,
    createdAt,
    updatedAt,
    isModified
) {

    /**
     * Nested record of the lesson, with its type as a plain string and a numeric location.
     */
    data class Lesson(
        val key: String,
        val title: String,
        val type: String,
        val location: Long,
    )
}
