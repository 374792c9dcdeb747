/*
 * Merges the lesson and consumption last pushed by callers with the catalog's flow for the class
 * room's ticket into one stream of lessons. pageComments clears both held values, so subscribe and
 * reportComment must be called after it for their values to appear.
 */
package app.lesson.download

import app.klass.model.OnlineKlassRoom
import app.remote.RemoteCommentPager
import catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import lesson2.Lesson
import lesson2.LessonConsumption

class LessonConsumptionStore(
    private val downloadedLessonRepository: CatalogRepository
) : RemoteCommentPager {

    private val lessonState = MutableStateFlow<Lesson?>(null)
    private val consumptionState = MutableStateFlow<LessonConsumption?>(null)

    override fun subscribe(consumption: LessonConsumption) {
        consumptionState.value = consumption
    }

    override fun pageComments(
        klassRoomInfo: OnlineKlassRoom
    ): Flow<Lesson?> {
        lessonState.value = null
        consumptionState.value = null

        val ticketKey = klassRoomInfo.klassTicketKey
        val downloadedLessonFlow =
            downloadedLessonRepository.observeCourse(ticketKey)

        // Both state flows already hold a value, so combine first emits only once the catalog flow
        // emits.
        return combine(
            lessonState, consumptionState,
            downloadedLessonFlow,
            LessonWithDownloadInfoMapper::invoke
        )
    }

    override fun reportComment(lesson: Lesson) {
        lessonState.value = lesson
    }
}
