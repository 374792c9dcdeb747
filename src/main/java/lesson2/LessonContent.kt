package lesson2

import java.io.Serializable

/** What a lesson holds, by its type. */
sealed class LessonContent : Serializable {

    data class VideoContent(
        val videoId: Long,
        val videoSize: Long,
        val playTime: Long,
        val formattedPlayTime: String,
        val downloadable: Boolean,
        val thumbnail: String,
        val cdn: String,
        val multiBitrateUrl: String?,
        val options: Map<LessonConfigurationKey, Any?>?,
        val playerType: PlayerKind,
        val startPosition: Long = 0L,
    ) : LessonContent() {
        /** A copy that starts playing at the given position. */
        fun withPosition(position: Long): VideoContent = copy(startPosition = position)

        /** The player's names: the cover image, the running time and the player the video needs. */
        val artwork: String get() = thumbnail
        val duration: Long get() = playTime
        val playerKind: PlayerKind get() = playerType

        /** A streamed lesson has no local file: the player reads [cdn]. */
        val localPath: String? get() = null

        companion object {
            fun withStartPosition(content: VideoContent, position: Long): VideoContent = content.withPosition(position)
        }

        enum class PlayerKind {
            Airklass,
            StarPlayer,
            Unsupported,
        }
    }

    data class QuizContent(
        val service: QuizService,
        val serviceKey: String,
        val questionCount: Int,
        val passScore: Int,
        val maxScore: Int,
    ) : LessonContent() {
        enum class QuizService {
            FILL_OUT,
            UNSUPPORTED,
        }
    }

    data object EmptyContent : LessonContent()
}
