package feedback.remote

import app.klass.model.MelvoVo

interface FeedBackRemoteSource {
    /**
     * Suspending call that sends the feedback content and returns an MelvoVo.
     */
    suspend operator fun invoke(feedbackContent: String) : MelvoVo
}
