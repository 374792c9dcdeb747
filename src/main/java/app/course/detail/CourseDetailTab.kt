/*
 * Data holder for a tab's type, title and key; EMPTY is a blank placeholder with type None.
 */
package app.course.detail

data class CourseDetailTab(
    val type: CourseDetailTabType,
    val title: String,
    val key: String,
) {
    companion object {
        val EMPTY = CourseDetailTab(
            type = CourseDetailTabType.None,
            title = "",
            key = ""
        )
    }
}
