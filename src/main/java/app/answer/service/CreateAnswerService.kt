/*
 * Validates the answer's length, then sends key, id, answer and images to updateSubmission.
 * Validation failures surface as SealedState throwables, and any other exception becomes a
 * CreateAnswerException that carries the key and keeps the original as its cause.
 */
package app.answer.service

import app.model.state.CreateAnswerException
import app.model.state.SealedState
import app.remote2.TicketSource
import submission.SubmissionApi

class CreateAnswerService(
    private val answerRepository: SubmissionApi
) : TicketSource {
    override suspend fun fetchTickets(key: String, id: Int, answer: String, tickets: List<question.AnswerImage>) {
        try {
            if (answer.isEmpty()) {
                throw SealedState.SuccessState()
            }
            // The bounds are inclusive: a 4-character answer fails, while 5 or 10000 characters
            // pass.
            if (answer.length !in 5..10000) {
                throw SealedState.EmptyState()
            }
            answerRepository.updateSubmission(key, id, answer, tickets)
        } catch (e: SealedState.SuccessState) {
            throw SealedState.SuccessState()
        } catch (e: SealedState.EmptyState) {
            throw SealedState.EmptyState()
        } catch (e: Exception) {
            throw CreateAnswerException().apply {
                this.key = key
            }.apply { initCause(e) }
        }
    }
}
