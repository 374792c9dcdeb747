package port

/**
 * Issues the klass ticket of one klass item of a course ticket and returns its key.
 */
interface CourseCurriculumPort {
    suspend fun issue(courseTicketKey: String, klassKey: String): String
}
