/*
 * Builds a Lesson from a chapter lesson response in three steps: the lesson type, the
 * type-specific content parsed from the content JSON, and the consumption. It then copies the
 * response attachments into the new lesson. The VIDEO and QUIZ strings select the matching branch
 * in each step, and any other string gives UNSUPPORTED with EmptyContent. A missing or unparseable
 * consumption gives a not-started default, so the content reads are what can throw.
 */
package app.mapper

import com.google.gson.JsonNull
import com.melroren.qube.data.network.retrofit.api.inventory.response.ResponseChapter
import lesson2.Lesson
import lesson2.LessonAttachment
import lesson2.LessonContent.EmptyContent
import lesson2.LessonContent.QuizContent
import lesson2.LessonContent.VideoContent
import lesson2.LessonType
import lesson2.QuizConsumption
import lesson2.VideoConsumption

internal fun ResponseChapter.ResponseLesson.toLesson(): Lesson {
    val key = key
    val title = title
    // Other types become UNSUPPORTED with EmptyContent here, and get the not-started quiz consumption below.
    val type = when (type) {
        "VIDEO" -> LessonType.VIDEO
        "QUIZ" -> LessonType.QUIZ
        else -> LessonType.UNSUPPORTED
    }
    val typeLabel = typeLabel
    // this.type reads the response string, because the local val type above shadows it; for
    // example, "VIDEO" takes the VideoContent branch here and the video branch in both consumption
    // steps.
    val content = when (this.type) {
        "VIDEO" -> {
            val content = content
            // Every field except multiBitrateUrl must be present; videoSize is always 0 and
            // options null, so neither comes from the response.
            VideoContent(
                videoId = content.get("videoId").asLong,
                videoSize = 0,
                playTime = content.get("duration").asLong,
                formattedPlayTime = content.get("durationTime").asString,
                downloadable = content.get("isDownloadable").asBoolean,
                thumbnail = content.get("thumbnail").asString,
                cdn = content.get("cdn").asString,
                multiBitrateUrl = when {
                    !content.has("multiBitrateUrl") -> null
                    // An absent key and an explicit JSON null both map to null, since asString on
                    // a JsonNull throws.
                    content.get("multiBitrateUrl") is JsonNull -> null
                    else -> content.get("multiBitrateUrl").asString
                },
                options = null,
                playerType = when (content.get("playerType").asString) {
                    "AIRKLASS" -> VideoContent.PlayerKind.Airklass
                    "STAR_PLAYER" -> VideoContent.PlayerKind.StarPlayer
                    else -> VideoContent.PlayerKind.Unsupported
                },
            )
        }
        "QUIZ" -> {
            val content = content
            // An unknown service string gives UNSUPPORTED rather than throwing, but the count and
            // score fields are still required.
            QuizContent(
                service = when (content.get("service").asString) {
                    "FILL_OUT" -> QuizContent.QuizService.FILL_OUT
                    else -> QuizContent.QuizService.UNSUPPORTED
                },
                serviceKey = content.get("serviceKey").asString,
                questionCount = content.get("questionCount").asInt,
                passScore = content.get("passScore").asInt,
                maxScore = content.get("maxScore").asInt,
            )
        }
        else -> EmptyContent
    }
    // A null consumption skips parsing, and the default built here matches the one the catch
    // returns, so the Lesson never gets a null consumption.
    val consumption = if (consumption == null) {
        when (this.type) {
            "VIDEO" -> VideoConsumption(
                lessonKey = key,
                status = VideoConsumption.VideoStatus.valueOf("NOT_PLAYED"),
                statusLabel = "",
                progressStatus = VideoConsumption.ProgressStatus.NOT_PLAYED,
                progressLabel = "",
                playedDuration = 0,
                totalDuration = 0,
                progressRate = "",
                startedAt = 0,
                finishedAt = 0,
            )
            else -> QuizConsumption(
                lessonKey = key,
                quizStatus = QuizConsumption.QuizStatus.QUIZ_NOT_EXIST,
                statusLabel = "-",
            )
        }
    } else {
        // This catches any exception from these reads, including valueOf on an unknown status
        // name, and the throw for an unsupported type.
        try {
            // The video branch keeps the response labels and durations but always sets startedAt
            // and finishedAt to 0; both status strings must be valid enum names, or the catch
            // takes over.
            when (this.type) {
                "VIDEO" -> VideoConsumption(
                    lessonKey = key,
                    status = VideoConsumption.VideoStatus.valueOf(consumption!!.status),
                    statusLabel = consumption!!.label,
                    progressStatus = VideoConsumption.ProgressStatus.valueOf(consumption!!.progressStatus),
                    progressLabel = consumption!!.progressLabel,
                    playedDuration = consumption!!.playedDuration,
                    totalDuration = consumption!!.totalDuration,
                    progressRate = consumption!!.progressRate,
                    startedAt = 0,
                    finishedAt = 0,
                )
                "QUIZ" -> QuizConsumption(
                    lessonKey = key,
                    quizStatus = QuizConsumption.QuizStatus.valueOf(consumption!!.status),
                    statusLabel = consumption!!.label,
                )
                else -> throw IllegalArgumentException("Unsupported lesson type: ${this.type}")
            }
        } catch (e: Exception) {
            // Unparseable consumption falls back to the "not started" state
            when (this.type) {
                "VIDEO" -> VideoConsumption(
                    lessonKey = key,
                    status = VideoConsumption.VideoStatus.valueOf("NOT_PLAYED"),
                    statusLabel = "",
                    progressStatus = VideoConsumption.ProgressStatus.NOT_PLAYED,
                    progressLabel = "",
                    playedDuration = 0,
                    totalDuration = 0,
                    progressRate = "",
                    startedAt = 0,
                    finishedAt = 0,
                )
                else -> QuizConsumption(
                    lessonKey = key,
                    quizStatus = QuizConsumption.QuizStatus.QUIZ_NOT_EXIST,
                    statusLabel = "-",
                )
            }
        }
    }
    // The unnamed null fills the sixth constructor parameter by position; attachments are not
    // passed here but filled in after construction.
    return Lesson(
        key = key,
        title = title,
        type = type,
        typeLabel = typeLabel,
        content = content,
        null,
        consumption = consumption,
    ).apply {
        // this@toLesson selects the response's attachments, because inside apply the bare name
        // resolves to the Lesson's own list.
        val attachments = this@toLesson.attachments.map {
            LessonAttachment(
                title = it.title,
                url = it.cdn,
                id = it.id,
            )
        }
        // The Lesson's list is cleared before adding, so it ends up holding exactly the mapped
        // response attachments in response order.
        val existingAttachments = this@apply.attachments
        existingAttachments.clear()
        existingAttachments.addAll(attachments)
    }
}
