package app.galsano

/** Kind of a course curriculum item: a klass, or one the app does not show. */
enum class CourseTicketType {
    KLASS,
    UNSUPPORTED,
}
