/*
 * Declares the submission calls: submit answer images for a course, fetch a submission by id, or
 * update one at a version.
 */
package submission

import question.AnswerImage

interface SubmissionApi {
    suspend fun submitAnswers(
        submissionId: String,
        courseId: String,
        answers: List<AnswerImage>
    )

    suspend fun fetchSubmission(
        submissionId: String
    )

    suspend fun updateSubmission(
        submissionId: String,
        version: Int,
        courseId: String,
        answers: List<AnswerImage>
    )
}
