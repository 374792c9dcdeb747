/*
 * Applies the same length checks as CreateAnswerService, then hands key, answer and images to
 * submitAnswers, rethrowing other failures as ErrorState with the key and original cause.
 */
package app.answer.service

import app.model.state.ErrorState
import app.model.state.SealedState
import app.remote2.ClassSource
import submission.SubmissionApi

class ModifyAnswerService(
    private val answerRepository: SubmissionApi
) : ClassSource {
    override suspend fun createTickets(key: String, answer: String, tickets: List<question.AnswerImage>) {
        try {
            if (answer.isEmpty()) throw SealedState.SuccessState()
            if (answer.length !in 5..10000) throw SealedState.EmptyState()
            answerRepository.submitAnswers(
                key, answer, tickets
            )
        } catch (e: SealedState.SuccessState) {
            throw SealedState.SuccessState()
        } catch (e: SealedState.EmptyState) {
            throw SealedState.EmptyState()
        } catch (e: Exception) {
            throw ErrorState().apply {
                this.key = key
            }.apply {
                initCause(e)
            }
        }
    }
}
