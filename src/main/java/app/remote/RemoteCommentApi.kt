/*
 * Five non-suspending, Unit-returning operations, addressed by object, numeric key, string key or
 * playback state.
 */
package app.remote

import app.klass.model.OnlineKlassRoom
import lesson2.Lesson
import lesson2.PlaybackState2

interface RemoteCommentApi {
    fun postComment(online: OnlineKlassRoom, comment: Lesson)
    fun updateCommentById(key: Long)
    fun deleteCommentById(key: Long)
    fun fetchCommentsByKey(key: String)
    fun fetchComment(state: PlaybackState2)
}
