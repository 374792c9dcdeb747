/*
 * Wraps a flow of DTO lists so collectors receive lists of DownloadedVideoLesson instead. collect
 * passes the upstream a LessonListCollector, which maps each emitted list and emits the result
 * downstream. This matches the mapping in LessonListByTicketFlow.
 */
package app.data.download

import app.download4.DownloadedVideoLesson
import app.offline.dto.DownloadedVideoLessonDTO
import app.offline.dto.toDownloadedLesson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonListFlow(
    private val upstream: Flow<List<DownloadedVideoLessonDTO>>,
) : Flow<List<DownloadedVideoLesson>> {

    class LessonListCollector(
        private val downstream: FlowCollector<List<DownloadedVideoLesson>>,
    ) : FlowCollector<List<DownloadedVideoLessonDTO>> {

        override suspend fun emit(value: List<DownloadedVideoLessonDTO>) {
            // Each DTO maps in place, so output size and order equal the input's; an empty list
            // yields an empty list.
            val mappedList = value.map {
                it.toDownloadedLesson()
            }

            downstream.emit(mappedList)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<DownloadedVideoLesson>>) {
        upstream.collect(LessonListCollector(collector))
    }
}
