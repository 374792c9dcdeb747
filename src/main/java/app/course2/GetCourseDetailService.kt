/*
 * Resolves a course ticket detail by key and wraps any failure in a ConnectionError subtype chosen
 * by the exception's type.
 */
package app.course2

import app.callback2.SuspendingStringCallback
import app.galsano.CourseTicketDetail
import app.remote.api.ChannelResolver
import error.ConnectionError
import java.net.UnknownHostException

class GetCourseDetailService(
    private val courseTicketDetailRepository: SuspendingStringCallback
) : ChannelResolver {
    override suspend fun resolveChannel(key: String): CourseTicketDetail {
        try {
            return courseTicketDetailRepository
                .handleSuspend(key)
        } catch (e: UnknownHostException) {
            throw ConnectionError.HostUnreachableError(e)
        } catch (e: Exception) {
            throw ConnectionError.GenericConnectionError(e)
        }
    }
}
