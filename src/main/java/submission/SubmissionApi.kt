package submission

interface SubmissionApi {
    suspend fun submitAnswers(
        submissionId: String,
        courseId: String,
        answers: ArrayList<*>
    ): Any?

    suspend fun fetchSubmission(
        submissionId: String
    )

    /**
     * Takes the same inputs as submitAnswers plus a version number.
     */
    suspend fun updateSubmission(
        submissionId: String,
        version: Int,
        courseId: String,
        answers: ArrayList<*>
    ): Any?
}
