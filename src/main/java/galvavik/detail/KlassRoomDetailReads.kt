package galvavik.detail

import app.klass.model.CurriculumCompletion
import app.klass.model.OnlineKlassRoom
import app.remote.DownloadPermissionState
import app.remote.RemoteCommentWriter
import feedback.remote.AccountRemoteSource
import feedback.storage.FeedBackStorage
import java.io.Serializable
import lesson2.Lesson

internal fun Lesson.isCompleted(): Boolean = isCompleted
internal fun Lesson.isInProgress(): Boolean = isInProgress
internal fun Lesson.hasPartialProgress(): Boolean = hasPartialProgress

internal val CurriculumCompletion.videoCompletion get() = videoLessonCompletion
internal val CurriculumCompletion.quizCompletion get() = quizLessonCompletion
internal val CurriculumCompletion.VideoLessonCompletion.rate: Float get() = completedDecimalRate
internal val CurriculumCompletion.VideoLessonCompletion.completedCount: Int get() = satisfiedCount
internal val CurriculumCompletion.VideoLessonCompletion.criteria get() = completion
internal val CurriculumCompletion.QuizLessonCompletion.rate: Float get() = completedDecimalRate
internal val CurriculumCompletion.QuizLessonCompletion.completedCount: Int get() = satisfiedCount
internal val CurriculumCompletion.QuizLessonCompletion.criteria get() = completion
internal val CurriculumCompletion.Completion.totalCount: Int get() = count
internal val CurriculumCompletion.Completion.threshold: Int get() = value

/** The klass's completion for the holder of the ticket. */
internal suspend operator fun AccountRemoteSource.invoke(klassId: Long, ticketKey: String): CurriculumCompletion =
    fetchAccount(klassId, ticketKey)

/** Attachments may be fetched without a warning or on mobile data after the notice; not offline or without permission. */
internal val DownloadPermissionState.canDownload: Boolean
    get() = this == DownloadPermissionState.NO_WARNING || this == DownloadPermissionState.USING_MOBILE_DATA

internal suspend fun RemoteCommentWriter.writeComment(klassRoom: OnlineKlassRoom, klassAccessToken: String, item: Lesson) =
    writeComment(klassRoom, klassAccessToken, item)

/** The lesson's unwatched sections: (klass-ticket access token, klassId, lessonKey, play time). */
internal suspend fun FeedBackStorage.save(youTubeAccessToken: String, klassId: Long, lessonKey: String, playTime: Long): Serializable =
    saveErrorKey(youTubeAccessToken, klassId, lessonKey, playTime)
