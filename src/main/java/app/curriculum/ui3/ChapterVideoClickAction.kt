/*
 * Binds one chapter and one video into a no-argument click callback that passes the chapter's
 * ticketKey, then the video's key, to onClickVideo.
 */
package app.curriculum.ui3

import app.course.list.ExpandableKlassUiModel
import app.course.list.VideoLessonUiModel

class ChapterVideoClickAction(
    private val onClickVideo: (String, String) -> Unit,
    private val chapter: ExpandableKlassUiModel,
    private val video: VideoLessonUiModel
) : () -> Unit {

    override fun invoke() {
        onClickVideo(chapter.ticketKey, video.key)
    }

}
