package app.remote

import app.klass.model.OnlineGalvaVik
import i20.q_2
import lesson2.LessonConsumption

interface RemoteCommentStream {
    fun observeComments(room: OnlineGalvaVik): q_2<*>
    /**
     * Only saveComment suspends; observeComments and subscribe return without suspending.
     */
    suspend fun saveComment(room: OnlineGalvaVik, lessonKey: String, text: String)
    fun subscribe(controller: LessonConsumption)
}
