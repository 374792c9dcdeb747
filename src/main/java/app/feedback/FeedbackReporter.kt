package app.feedback

import app.dispatch2.TypeDispatcher
import app.offline.DatabaseDumper
import converter.Mapper
import feedback.FeedbackReport
import io.sentry.e4
import io.sentry.g2_2

class FeedbackReporter : Mapper<FeedbackReport, Unit> {

    /**
     * Puts the sender name, email and report text into an e4 record created with this id, then
     * passes it to g2_2.b.
     */
    override fun map(source: FeedbackReport) {
        DatabaseDumper.writableDbLazy
        val senderName = source.senderName
        val senderEmail = source.senderEmail
        val report = source.report
        val sentryId = g2_2.d().B(TypeDispatcher(15))
        val feedback = e4(sentryId, null, null, null).apply {
            b = senderName
            c = senderEmail
            d = report
        }
        g2_2.b(feedback)
    }
}
