/*
 * Streams nullable lessons for a room as a Flow, reports a lesson, and registers a
 * LessonConsumption.
 */
package app.remote

import app.klass.model.OnlineKlassRoom
import kotlinx.coroutines.flow.Flow
import lesson2.Lesson
import lesson2.LessonConsumption

interface RemoteCommentPager {
    fun pageComments(room: OnlineKlassRoom): Flow<Lesson?>
    fun reportComment(comment: Lesson)
    fun subscribe(controller: LessonConsumption)
}
