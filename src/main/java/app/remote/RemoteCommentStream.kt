package app.remote

import app.klass.model.OnlineGalvaVik
import kotlinx.coroutines.flow.Flow
import lesson2.LessonConsumption

interface RemoteCommentStream {
    fun observeComments(room: OnlineGalvaVik): Flow<Map<String, List<lesson2.Lesson>>>
    /**
     * Only saveComment suspends; observeComments and subscribe return without suspending.
     */
    suspend fun saveComment(room: OnlineGalvaVik, lessonKey: String, text: String)
    fun subscribe(controller: LessonConsumption)
}
