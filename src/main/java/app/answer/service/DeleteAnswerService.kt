/*
 * Calls fetchSubmission for a key and turns any exception it throws into a DefaultState that
 * records the key and keeps the original as its cause.
 */
package app.answer.service

import app.model.state.DefaultState
import app.remote2.LectureSource
import submission.SubmissionApi

class DeleteAnswerService(
    private val answerRepository: SubmissionApi
) : LectureSource {
    override suspend fun fetchLecture(key: String) {
        try {
            answerRepository.fetchSubmission(key);
        } catch (e: Exception) {
            throw DefaultState().apply {
                this.key = key
            }.apply { initCause(e) }
        }
    }
}
