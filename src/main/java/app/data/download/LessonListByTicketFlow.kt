/*
 * Turns a flow of DTO lists into a flow of domain lesson lists by wrapping the collector passed to
 * collect. Each list the upstream emits is mapped element by element and forwarded as one new
 * list. Nothing runs until a collector arrives.
 */
package app.data.download

import app.download4.DownloadedVideoLesson
import app.offline.dto.DownloadedVideoLessonDTO
import app.offline.dto.toDownloadedLesson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonListByTicketFlow(
    private val upstream: Flow<List<DownloadedVideoLessonDTO>>,
) : Flow<List<DownloadedVideoLesson>> {

    class LessonListByTicketCollector(
        private val downstream: FlowCollector<List<DownloadedVideoLesson>>,
    ) : FlowCollector<List<DownloadedVideoLessonDTO>> {

        override suspend fun emit(value: List<DownloadedVideoLessonDTO>) {
            // Order is kept, and an empty list is forwarded as an empty list instead of being
            // skipped.
            val mappedList = value.map {
                it.toDownloadedLesson()
            }

            downstream.emit(mappedList)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<DownloadedVideoLesson>>) {
        upstream.collect(LessonListByTicketCollector(collector))
    }
}
