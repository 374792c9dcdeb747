/*
 * A single non-suspending, Unit-returning read operation for one online room.
 */
package app.remote

import app.klass.model.OnlineKlassRoom

interface RemoteCommentReader {
    fun readComment(room: OnlineKlassRoom)
}
