/*
 * One chapter of a klass ticket, positioned by chapterOrder, with its lessons listed by key.
 */
package app.offline.dto

data class LocalKlassChapterDTO(
    @JvmField val ticketKey: String,
    @JvmField val chapterKey: String,
    @JvmField val chapterTitle: String,
    @JvmField val chapterOrder: Int,
    @JvmField val lessonKeys: List<String>,
)
