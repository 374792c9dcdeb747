/*
 * Adapts the two-argument video callback into a no-argument click handler, passing the class's
 * `ticketKey` and the lesson's `key`.
 */
package app.curriculum.ui3

import app.course.list.ExpandableKlassUiModel
import app.course.list.VideoLessonUiModel

class KlassVideoClickAction(
    private val onClickVideo: (ticketKey: String, videoKey: String) -> Unit,
    private val klassCard: ExpandableKlassUiModel,
    private val chapter: VideoLessonUiModel
) : () -> Unit {
    override fun invoke() {
        onClickVideo(klassCard.ticketKey, chapter.key)
    }
}
