package app.offline.dto

/**
 * lessonKeys is an ordered List, so its order is kept.
 */
data class LocalKlassChapterDTO(
    val ticketKey: String,
    val chapterKey: String,
    val chapterTitle: String,
    val chapterOrder: Int,
    val lessonKeys: List<String>,
)
