package lesson2

/**
 * The per-lesson options that a klass ticket's download metadata carries and a downloaded lesson
 * keeps in its configurations map (stored by constant name).
 */
enum class LessonConfigurationKey {
    UseSpeedRate,
    ShouldCheckPlayability,
}
