/*
 * Adapts a flow of nullable lesson DTOs into a flow of nullable DownloadedVideoLesson values by
 * wrapping the collector. collect hands the upstream a LessonCollector, which maps each emitted
 * value and forwards it. Mapping therefore runs lazily, once per collection, in the upstream's
 * emitting context.
 */
package app.data.download

import app.download4.DownloadedVideoLesson
import app.offline.dto.DownloadedVideoLessonDTO
import app.offline.dto.toDownloadedLesson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonFlow(
    private val upstream: Flow<DownloadedVideoLessonDTO?>,
) : Flow<DownloadedVideoLesson?> {

    class LessonCollector(
        private val downstream: FlowCollector<DownloadedVideoLesson?>,
    ) : FlowCollector<DownloadedVideoLessonDTO?> {

        override suspend fun emit(value: DownloadedVideoLessonDTO?) {
            // A null DTO stays null downstream rather than being dropped, so collectors still see
            // the absent lesson.
            val mapped = value?.toDownloadedLesson()
            downstream.emit(mapped)
        }
    }

    override suspend fun collect(collector: FlowCollector<DownloadedVideoLesson?>) {
        upstream.collect(LessonCollector(collector))
    }
}
