/*
 * Serializable open base for questions whose open properties subclasses override; klassTitle is
 * accepted as a parameter but not kept as a property.
 */
package question

import java.io.Serializable
import java.util.Date

open class Question(
    open val key: String,
    open val klassId: Int,
    klassTitle: String,
    open val content: String,
    open val author: String,
    open val isAnswered: Boolean,
    open val isMine: Boolean,
    open val createdAt: Date,
    open val updatedAt: Date,
    open val isModified: Boolean,
) : Serializable
