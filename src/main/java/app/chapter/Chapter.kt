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
) {
    companion object {
        /** A chapter as the curriculum answer gives it; index is its place in the curriculum. */
        operator fun invoke(
            key: String,
            klassKey: String?,
            title: String,
            duration: Long,
            durationTime: String,
            count: Int,
            index: Int,
        ) = Chapter(key, klassKey, title, duration, durationTime, count, index)
    }
}
