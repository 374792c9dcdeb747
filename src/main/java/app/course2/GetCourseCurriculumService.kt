/*
 * Fetches a course's curriculum through the string callback. It also builds a LocalCourseTicket
 * from the parent detail, the curriculum's klass ticket keys and the current account key, and
 * passes it to the gateway. A failure to load the curriculum propagates as LoadError. A failure in
 * the account lookup, the build or the send is swallowed, so callers still get the curriculum.
 */
package app.course2

import account.data.AccountRepository
import app.callback2.StringCallback
import app.galsano.CourseTicketDetail
import app.error2.DefaultError
import app.remote.api.RelatedVideoSource
import app.service.ApiGateway
import app.curriculum2.CourseCurriculumKlassItem
import app.curriculum2.CurriculumItem
import error.LoadError
import welletra.LocalCourseTicket

class GetCourseCurriculumService(
    private val courseCurriculumRepository: StringCallback,
    private val accountRepository: AccountRepository,
    private val ticketStoreRepository: ApiGateway
) : RelatedVideoSource {
    override suspend fun fetchRelated(parent: CourseTicketDetail): List<CurriculumItem> {
        // This call sits outside the try, so a LoadError escapes before any local ticket is built
        // or sent.
        val curriculumItems = invoke(parent.courseTicketKey)
        try {
            val account = accountRepository.getCurrentAccount() ?: throw DefaultError()
            // Only klass items with a non-null klassTicketKey contribute a key, so an empty
            // curriculum gives an empty key list.
            val klassTicketKeys = curriculumItems.filterIsInstance<CourseCurriculumKlassItem>().mapNotNull { it.klassTicketKey
            }
            val localCourseTicket = LocalCourseTicket(
                key = parent.courseTicketKey,
                title = parent.title,
                coverImage = parent.coverImage,
                klassTicketKeys = klassTicketKeys,
                status = parent.status,
                courseStart = parent.coursePeriod.start,
                courseEnd = parent.coursePeriod.end,
                userKey = account.key
            )
            ticketStoreRepository.sendNotification(localCourseTicket)
        } catch (e: Exception) {
            // saving the local ticket is best effort; the curriculum is returned either way
        }
        return curriculumItems
    }

    suspend fun invoke(courseTicketKey: String): List<CurriculumItem> {
        return try {
            courseCurriculumRepository.handle(courseTicketKey)
        } catch (e: Exception) {
            throw LoadError(e)
        }
    }
}
