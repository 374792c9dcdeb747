package lesson2

/**
 * The kind of a lesson; the server sends the name, and any other kind is UNSUPPORTED.
 */
enum class LessonType {
    VIDEO,
    QUIZ,
    UNSUPPORTED,
}
