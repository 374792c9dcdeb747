package app.remote2

import question.AnswerImage

interface ClassSource {
    /**
     * Changes an answer's content and images.
     */
    suspend fun createTickets(
        questionKey: String,
        content: String,
        images: List<AnswerImage>
    )
}
