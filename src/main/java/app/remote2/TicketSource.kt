package app.remote2

import question.AnswerImage

/**
 * Answers a question in a klass with content and images.
 */
interface TicketSource {
    suspend fun fetchTickets(
        classKey: String,
        questionId: Int,
        content: String,
        images: List<AnswerImage>
    )
}
