/*
 * Holds a lesson attachment's title, url and id as a serializable value whose equality, hash and
 * text form use all three fields.
 */
package lesson2

import java.io.Serializable

class LessonAttachment(
    val title: String,
    val url: String,
    val id: String,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonAttachment) return false

        if (title != other.title) return false
        if (url != other.url) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Mixes the three hashes with the factor 31, in the same order that equals compares them.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "LessonAttachment(title=$title, url=$url, id=$id)"
    }
}
