/*
 * Holds a lesson's key, title, chapter and duration as a value that is compared and hashed over
 * all four fields.
 */
package lesson2

class LessonSummary(
    val key: String,
    val title: String,
    val chapter: String,
    val duration: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonSummary) return false

        if (key != other.key) return false
        if (title != other.title) return false
        if (chapter != other.chapter) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + chapter.hashCode()
        // duration is an Int, so it is added directly as its own hash. For example, a running
        // total of 2 with a duration of 90 gives 31 * 2 + 90 = 152.
        result = 31 * result + duration
        return result
    }

    override fun toString(): String {
        return "LessonSummary(key=$key, title=$title, chapter=$chapter, duration=$duration)"
    }

}
