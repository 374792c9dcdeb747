/*
 * Suspending contract that submits an id, key and enabled flag, returning an OnlineKlassRoom.
 */
package feedback.remote

import app.klass.model.OnlineKlassRoom

interface SubmissionRemoteSource {
    suspend fun submit(id: Long, key: String, enabled: Boolean): OnlineKlassRoom
}
