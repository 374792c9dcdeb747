package app.course.detail

/** What a course detail tab shows: one of the course's boards, or its curriculum. */
enum class CourseDetailTabType {
    None,
    CourseBoard,
    CourseCurriculum,
}

typealias Port = CourseDetailTabType
