package lesson2

enum class LessonType {
    VIDEO,
    QUIZ,
    UNSUPPORTED,
}
