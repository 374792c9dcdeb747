/*
 * Observes a room as a Flow of string-keyed lesson lists, saves text under a lesson key, and
 * registers a LessonConsumption.
 */
package app.remote

import app.klass.model.OnlineKlassRoom
import kotlinx.coroutines.flow.Flow
import lesson2.LessonConsumption

interface RemoteCommentStream {
    fun observeComments(room: OnlineKlassRoom): Flow<Map<String, List<lesson2.Lesson>>>
    suspend fun saveComment(room: OnlineKlassRoom, lessonKey: String, text: String)
    fun subscribe(controller: LessonConsumption)
}
