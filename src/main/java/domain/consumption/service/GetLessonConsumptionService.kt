package domain.consumption.service

import app.consumption.ConsumptionError.QuizConsumptionException
import app.consumption.ConsumptionError.VideoConsumptionException
import app.sync.gateway.LessonDetailService
import consumption2.RemoteConsumptionSource
import lesson2.LessonConsumption

class GetLessonConsumptionService(
    private val lessonConsumptionRepository : LessonDetailService,
) : RemoteConsumptionSource {
    suspend fun get(
        accountKey : Long, lessonKey : String, ticketKey : String,
        lessonType : String,
    ): LessonConsumption {
        // Any exception from the fetch is caught here, not only network errors.
        return try {
            lessonConsumptionRepository.fetchLessonDetail(
                accountKey,
                lessonKey,
                ticketKey,
                lessonType,
            ) as LessonConsumption
        }
        catch (e : Exception) {
            // Failures are reported with an error specific to the lesson type.
            when (lessonType) {
                // Video and quiz failures are rethrown as a new typed error with the original
                // error as cause. Other types are rethrown unchanged.
                LESSON_VIDEO -> throw VideoConsumptionException(e)
                LESSON_QUIZ -> throw QuizConsumptionException(e)
                else -> throw e
            }
        }
    }

    companion object {
        /**
         * lessonType is compared with these strings exactly, so case must match.
         */
        const val LESSON_VIDEO = "video"
        const val LESSON_QUIZ = "quiz"
    }

    /** The quiz view model's call: (klassId, klass-ticket access token, lesson key, lesson type). */
    override suspend fun submit(createdAt: Long, accountKey: String, lessonKey: String, ticketKey: String): Any =
        get(createdAt, accountKey, lessonKey, ticketKey)
}
