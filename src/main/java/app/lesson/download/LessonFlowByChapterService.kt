/*
 * Builds a live map from chapter key to that chapter's lessons, each carrying its download state
 * and latest consumption. Lessons fetched per chapter and consumptions reported per lesson are
 * kept in two state flows. These are combined with the course's download stream. observeComments
 * clears both flows before returning the combined flow, so anything saved or subscribed before
 * that call is dropped. saveComment fetches a chapter's lessons, registers their keys with the
 * chapter gateway, and then publishes them, which makes the combined flow emit again.
 */
package app.lesson.download

import app.error7.UnknownError
import app.klass.model.OnlineKlassRoom
import app.remote.RemoteCommentStream
import app.download4.DownloadedVideoLesson
import catalog.CatalogRepository
import chapter.data.SyncGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import lesson.data.RemoteSource
import lesson2.DownloadInfo
import lesson2.Lesson
import lesson2.LessonConsumption
import lesson2.QuizConsumption
import lesson2.VideoConsumption

class LessonFlowByChapterService(
    private val downloadedLessonRepository: CatalogRepository,
    private val chapterRepository: SyncGateway,
    private val lessonRepository: RemoteSource
) : RemoteCommentStream {

    private val lessonFlow = MutableStateFlow<Map<String, List<Lesson>>>(emptyMap())

    private val consumptions = MutableStateFlow<Map<String, LessonConsumption>>(emptyMap())

    override fun subscribe(lessonConsumption: LessonConsumption) {
        // A new consumption replaces any earlier one for the same lesson key; the map is rebuilt
        // rather than mutated so the state flow sees a changed value and emits.
        when (lessonConsumption) {
            is VideoConsumption ->
                consumptions.value = consumptions.value + (lessonConsumption.lessonKey to lessonConsumption)
            is QuizConsumption ->
                consumptions.value = consumptions.value + (lessonConsumption.lessonKey to lessonConsumption)
        }
    }

    override fun observeComments(classroom: OnlineKlassRoom): Flow<Map<String, List<Lesson>>> {
        // Both resets happen on every call, so state from a previously observed classroom does not
        // leak into the new flow.
        lessonFlow.value = emptyMap()
        consumptions.value = emptyMap()
        // combine waits until each source has emitted once; the two state flows emit at once, so
        // the first map appears only after the course's download stream emits.
        return combine(
            lessonFlow,
            downloadedLessonRepository.observeCourse(classroom.klassTicketKey),
            consumptions
        ) { lessonsByChapter, downloads, consumptions ->
            val map = mutableListOf<Pair<String, MutableList<Lesson>>>()
            for ((chapterKey, lessons) in lessonsByChapter) {
                val newLessons = mutableListOf<Lesson>()
                for (newLesson in lessons) {
                    // Only DownloadedVideoLesson items are considered, and the first one whose
                    // lesson key matches is used.
                    val downloadedLesson = downloads
                        .filterIsInstance<DownloadedVideoLesson>()
                        .firstOrNull { downloadedVideoLesson ->
                            downloadedVideoLesson.lessonKey == newLesson.key
                        }
                    // Lessons are mutated in place, and a lesson with no download gets null,
                    // clearing info set by an earlier emission.
                    newLesson.downloadInfo = downloadedLesson?.run {
                        DownloadInfo(
                            downloadState,
                            downloadedPercentage,
                            bytes
                        )
                    }
                    val chapter =
                        classroom.chapters.getOrNull(
                            classroom.chapters.indexOfFirst { chapter ->
                                chapter.key == chapterKey
                            } + 1
                        )
                    // With no consumption for this lesson, any value set on the lesson object
                    // earlier is left as it was.
                    consumptions[newLesson.key]?.let { consumption ->
                        newLesson.consumption = consumption
                    }
                    newLessons.add(newLesson)
                }
                map.add(chapterKey to newLessons)
            }
            map.toMap()
        }.catch { cause ->
            cause.printStackTrace()
            // Any upstream failure is printed and rethrown as UnknownError, with the original kept
            // as its cause.
            throw UnknownError().initCause(cause)
        }
    }

    override suspend fun saveComment(classroom: OnlineKlassRoom, query: String, chapterKey: String) {
        // Only the lesson fetch is wrapped; chapter registration errors propagate as they are
        val lessons = try {
            lessonRepository.submit(classroom.klassId, chapterKey, query)
        } catch (e: Exception) {
            throw UnknownError().initCause(e)
        }
        val lessonKeys = lessons.map { it.key }
        // This runs before publishing, so if registration throws, lessonFlow keeps its previous
        // value.
        chapterRepository.submit(classroom.klassTicketKey, chapterKey, lessonKeys)
        // A second save for the same chapter key replaces that chapter's lessons.
        lessonFlow.value = lessonFlow.value + (chapterKey to lessons)
    }
}
