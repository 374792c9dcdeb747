package feedback.remote

import app.klass.model.OnlineGalvaVik

interface SubmissionRemoteSource {
    /**
     * Suspending submit for the given id and key, passing enabled unchanged.
     */
    suspend fun submit(id: Long, key: String, enabled: Boolean): OnlineGalvaVik
}
