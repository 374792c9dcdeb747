/*
 * Sends user feedback to Sentry in two steps. It first captures a "UserFeedback" message with
 * FeedbackScope to obtain an event id. It then fills a UserFeedback for that id with the sender's
 * name, email and report text and submits it.
 */
package app.feedback

import io.sentry.ScopeCallback
import app.offline.DatabaseDumper
import converter.Mapper
import feedback.FeedbackReport
import io.sentry.UserFeedback
import io.sentry.Sentry

class FeedbackReporter : Mapper {

    override fun map(source: FeedbackReport) {
        DatabaseDumper.writableDbLazy
        val senderName = source.senderName
        val senderEmail = source.senderEmail
        val report = source.report
        val sentryId = Sentry.getCurrentHub().captureMessage("UserFeedback", FeedbackScope)
        val feedback = UserFeedback(sentryId, null, null, null).apply {
            name = senderName
            email = senderEmail
            comments = report
        }
        Sentry.captureUserFeedback(feedback)
    }
}
