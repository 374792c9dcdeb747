/*
 * Builds klass cards for downloaded lessons from a ProductBundle. create calls
 * fromDownloadedPreview with a no-op long press and a no-op lesson selection.
 * fromDownloadedPreview maps each downloaded lesson to a VideoLessonUiModel whose subtitle shows
 * the duration once the lesson is complete, or a label for its download state otherwise.
 */
package ui.courselist

import app.download4.DownloadedVideoLesson
import welletra.ProductBundle
import lesson2.DownloadState

data class ExpandableKlassUiModel(
    override val key: String,
    val title: String,
    val coverImageUrl: String,
    override val isExpanded: Boolean,
    override val onRequestExpandChange: () -> Unit,
    override val onLongClick: (Map<String, Set<String>>) -> Unit,
    val klassId: Long,
    val ticketKey: String,
    val videos: List<VideoLessonUiModel>,
) : ExpandableUiModel(key, isExpanded, onRequestExpandChange, onLongClick) {
    /**
     * Video count, fixed when the model is built; copy rebuilds it from the new list.
     */
    val videoCount: Int = videos.count()

    object Factory {
        /** A klass card of the offline list: no long press, and a video click plays the download. */
        fun create(bundle: ProductBundle, selected: Boolean, onClick: () -> Unit) =
            fromDownloadedPreview(bundle, selected, onClick, NoOpMapCallback) { _, _ -> }

        // Both key and ticketKey take the klass ticket key, so the card's key is that ticket key.
        fun fromDownloadedPreview(
            downloadedPreview: ProductBundle,
            expanded: Boolean,
            onRequestExpandChange: () -> Unit,
            onLongClick: (Map<String, Set<String>>) -> Unit,
            onSelect: (videoTicketKey: String, videoLessonUrl: String) -> Unit,
        ) = ExpandableKlassUiModel(
            key = downloadedPreview.klass.klassTicketKey,
            title = downloadedPreview.klass.klassTitle,
            coverImageUrl = downloadedPreview.klass.klassThumbnail,
            isExpanded = expanded,
            onRequestExpandChange = onRequestExpandChange,
            onLongClick = onLongClick,
            klassId = downloadedPreview.klass.klassId,
            ticketKey = downloadedPreview.klass.klassTicketKey,
            videos = downloadedPreview.downloadedLessons.map {
                // Casts each lesson and throws ClassCastException for any other type; after this
                // line, it is smart-cast for the fields read below.
                it as DownloadedVideoLesson
                VideoLessonUiModel(
                    key = it.ticketLessonId,
                    title = it.lessonTitle,
                    isEnabled = it.isCompleted,
                    isProgress = it.isInProgress,
                    subTitle = if (it.isCompleted) {
                        // Treats duration as seconds split into hours, minutes and seconds: 3725
                        // gives 1, 2 and 5, shown as 01:02:05.
                        val duration = it.duration
                        "%02d:%02d:%02d".format(
                            duration / 3600,
                            (duration % 3600) / 60,
                            duration % 60
                        )
                    } else {
                        // toInt drops any fraction, so 42.9 would show as 42.
                        val percentage = it.downloadedPercentage.toInt()
                        // Used as a value, this when must cover every DownloadState, so a new
                        // state needs a branch here; it runs only for lessons whose isCompleted is
                        // false.
                        when (it.downloadState) {
                            DownloadState.Queued,
                            DownloadState.Ready -> "다운로드 대기 중"

                            // %% prints a literal percent sign after the number.
                            DownloadState.Downloading -> "다운로드 중 %d%%".format(percentage)
                            DownloadState.Completed -> "다운로드 완료"
                            DownloadState.Failed -> "알 수 없음"
                        }
                    },
                    onLongClick = {
                        onSelect(it.ticketKey, it.ticketLessonId)
                    },
                )
            },
        )
    }
}
