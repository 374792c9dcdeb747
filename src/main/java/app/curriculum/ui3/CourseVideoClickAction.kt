/*
 * Turns the two-argument video callback into a no-argument click handler that passes the class's
 * `ticketKey` and the lesson's `key`.
 */
package app.curriculum.ui3

import app.course.list.ExpandableKlassUiModel
import app.course.list.VideoLessonUiModel

class CourseVideoClickAction(
    private val onClickVideo: (ticketKey: String, videoKey: String) -> Unit,
    private val courseCard: ExpandableKlassUiModel,
    private val chapter: VideoLessonUiModel
) : () -> Unit {
    override fun invoke() {
        onClickVideo(courseCard.ticketKey, chapter.key)
    }
}
