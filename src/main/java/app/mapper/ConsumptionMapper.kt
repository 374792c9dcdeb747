/*
 * Converts a consumption response into a video or quiz lesson consumption, picking the subtype
 * from its type string and reading each field from the consumption JSON object; any other type
 * throws.
 */
package app.mapper

import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseConsumption
import lesson2.LessonConsumption
import lesson2.QuizConsumption
import lesson2.VideoConsumption

/**
 * The caller's timestamps are stored only in the video result; the quiz result keeps just the
 * lesson key.
 */
internal fun ResponseConsumption.toLessonConsumption(
    lessonKey: String,
    startedAt: Long,
    finishedAt: Long,
): LessonConsumption = when (type) {
    "VIDEO" -> VideoConsumption(
        lessonKey = lessonKey,
        status = if (consumption.has("status")) {
            VideoConsumption.VideoStatus.valueOf(consumption.get("status").asString)
        } else {
            // Only a missing status gets a default; every other video field must be present, since
            // Gson's get returns null for an absent key and the following read then fails.
            VideoConsumption.VideoStatus.valueOf("NOT_PLAYED")
        },
        statusLabel = "",
        progressStatus = consumption.get("progressStatus").let {
            VideoConsumption.ProgressStatus.valueOf(it.asString)
        },
        progressLabel = consumption.get("progressStatusLabel").asString,
        playedDuration = consumption.get("playedDuration").asInt,
        totalDuration = consumption.get("totalDuration").asInt,
        progressRate = consumption.get("progressRate").asString,
        startedAt = startedAt,
        finishedAt = finishedAt,
    )
    "QUIZ" -> QuizConsumption(
        lessonKey = lessonKey,
        quizStatus = consumption.get("status").let { QuizConsumption.QuizStatus.valueOf(it.asString) },
        statusLabel = consumption.get("statusLabel").asString,
    )
    else -> throw IllegalArgumentException("Unsupported consumption type: $type")
}
