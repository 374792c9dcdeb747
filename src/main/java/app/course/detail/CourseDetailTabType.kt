package app.course.detail

/** What a course detail tab shows: one of the course's boards, or its curriculum. */
enum class CourseDetailTabType {
    None,
    CourseBoard,
    CourseCurriculum;

    /** The names the course page's content switch uses. */
    companion object {
        val Home = None
        val Board = CourseBoard
        val Curriculum = CourseCurriculum
    }
}

typealias Port = CourseDetailTabType
