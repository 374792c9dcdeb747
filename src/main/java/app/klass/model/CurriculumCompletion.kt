package app.klass.model

/** What a klass asks for completion, and how far the holder is, for video lessons and quizzes. */
data class CurriculumCompletion(
    val videoLessonCompletion: VideoLessonCompletion?,
    val quizLessonCompletion: QuizLessonCompletion?,
) {
    data class VideoLessonCompletion(
        val satisfiedCount: Int,
        val completedDecimalRate: Float,
        val isCompleted: Boolean,
        val completion: Completion,
    )

    data class QuizLessonCompletion(
        val satisfiedCount: Int,
        val completedDecimalRate: Float,
        val isCompleted: Boolean,
        val completion: Completion,
    )

    data class Completion(val value: Int, val type: CompletionType, val count: Int) {
        enum class CompletionType {
            RATE,
            COUNT,
        }
    }
}
