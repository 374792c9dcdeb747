package app.ui.model

data class RecentLessonUiModel(
    val title: String,
    val loading: Boolean
) {
    companion object {
        /**
         * Unlike a blank value, this placeholder has loading set to true.
         */
        val EMPTY = RecentLessonUiModel(
            title = "",
            loading = true,
        )
    }
}
