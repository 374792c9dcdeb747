/*
 * Invokable suspending contract that turns feedback text into an OfflineKlassRoom.
 */
package feedback.remote

import app.klass.model.OfflineKlassRoom

interface FeedBackRemoteSource {
    suspend operator fun invoke(feedbackContent: String) : OfflineKlassRoom
}
