package app.ui.model

data class RecentLessonUiModel(
    val title: String,
    val loading: Boolean
) {
    companion object {
        /** A lesson title that has arrived; hasRemainingTime false means it is no longer loading. */
        operator fun invoke(title: String, hasRemainingTime: Boolean) = RecentLessonUiModel(title = title, loading = hasRemainingTime)

        /**
         * Unlike a blank value, this placeholder has loading set to true.
         */
        val EMPTY = RecentLessonUiModel(
            title = "",
            loading = true,
        )
    }
}
