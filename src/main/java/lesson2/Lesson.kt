/*
 * Describes a lesson and derives its download and viewing status from the mutable downloadInfo and
 * consumption. Equality, hashing and toString use only the seven constructor properties, so
 * downloadInfo and attachments never affect them.
 */
package lesson2

import java.io.Serializable

/**
 * 课程信息
 *
 * @param title 课程标题
 * @param typeLabel 课程类型的文本
 * @param ticketKey 门票key
 * @param type Enum定义的课程类型
 * @param content 课程内容
 * @param key 课程key
 * @param consumption 完课/观看信息
 */
class Lesson(
    val key: String,
    val title: String,
    val type: LessonType,
    val typeLabel: String,
    val content: LessonContent,
    val ticketKey: String?,
    var consumption: LessonConsumption,
) : Serializable {

    var downloadInfo: DownloadInfo? = null
    /**
     * False when downloadInfo is null, because the safe call yields null.
     */
    val isCompleted: Boolean
        get() = downloadInfo?.downloadState == DownloadState.Completed

    /**
     * Queued, Ready and Downloading all count as in progress, and a null downloadInfo gives false.
     */
    val isInProgress: Boolean
        get() = downloadInfo?.downloadState == DownloadState.Downloading ||
            downloadInfo?.downloadState == DownloadState.Queued || downloadInfo?.downloadState == DownloadState.Ready

    val hasPartialProgress: Boolean
        get() {
            // Returns false unless consumption is a VideoConsumption with a non-null, non-empty
            // progressRate. Otherwise a parsed value such as 42.5 gives true and 100 gives false.
            val progress = (consumption as? VideoConsumption)?.progressRate ?: return false
            if (progress.isEmpty()) return false
            return progress.toFloat() < 100f
        }

    /**
     * Starts empty for each instance and is not carried over by withContent.
     */
    val attachments = ArrayList<LessonAttachment>()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Lesson) return false

        if (key != other.key) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (typeLabel != other.typeLabel) return false
        if (content != other.content) return false
        if (ticketKey != other.ticketKey) return false
        if (consumption != other.consumption) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + typeLabel.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (ticketKey?.hashCode() ?: 0)
        result = 31 * result + consumption.hashCode()
        return result
    }

    override fun toString(): String {
        return "Lesson(key=$key, title=$title, type=$type, typeLabel=$typeLabel, content=$content, ticketKey=$ticketKey, consumption=$consumption)"
    }

    /**
     * withContent returns a new Lesson with only content replaced, so on the copy downloadInfo
     * starts null and attachments start empty. The extension compiles to the same JVM signature as
     * the static-style function, which is why that one is renamed copyWithContent for Java
     * callers.
     */
    companion object {
        @JvmName("copyWithContent")
        fun withContent(lesson: Lesson, content: LessonContent.VideoContent): Lesson = lesson.withContent(content)

        fun Lesson.withContent(content: LessonContent.VideoContent): Lesson {
            return Lesson(
                key = key,
                title = title,
                type = type,
                typeLabel = typeLabel,
                content = content,
                ticketKey = ticketKey,
                consumption = consumption,
            )
        }
    }
}
