package lesson2

import java.io.Serializable

/** How far the holder got with one lesson. */
sealed class LessonConsumption : Serializable {
    abstract val lessonKey: String
}

data class VideoConsumption(
    override val lessonKey: String,
    val status: VideoStatus,
    val statusLabel: String,
    val progressStatus: ProgressStatus,
    val progressLabel: String,
    val playedDuration: Int,
    val totalDuration: Int,
    val progressRate: String,
    val startedAt: Long,
    val finishedAt: Long,
) : LessonConsumption() {
    enum class VideoStatus {
        NOT_PLAYED,
        IN_PROGRESS,
        COMPLETED,
    }

    enum class ProgressStatus {
        NOT_PLAYED,
        IN_PROGRESS,
        COMPLETED,
    }
}

data class QuizConsumption(
    override val lessonKey: String,
    val quizStatus: QuizStatus,
    val statusLabel: String,
) : LessonConsumption() {
    enum class QuizStatus {
        QUIZ_NOT_EXIST,
        SOLVED,
    }
}
