package app.chapter

/**
 * ticketKey may be null. The duration label is stored as given, not derived.
 */
data class Chapter(
    val key: String,
    val ticketKey: String?,
    val title: String,
    val totalDuration: Long,
    val totalDurationLabel: String,
    val lessonCount: Int,
    val order: Int,
)
