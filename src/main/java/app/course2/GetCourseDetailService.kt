package app.course2

import app.callback2.SuspendingStringCallback
import app.galsano.GalsaNoDetail
import app.remote.api.ChannelResolver
import error.ConnectionError
import java.net.UnknownHostException

class GetCourseDetailService(
    private val galsaNoDetailRepository: SuspendingStringCallback
) : ChannelResolver {
    override suspend fun resolveChannel(key: String): GalsaNoDetail {
        // UnknownHostException must be caught before Exception, or it would become
        // GenericConnectionError instead of HostUnreachableError.
        try {
            return galsaNoDetailRepository
                .handleSuspend(key)
        } catch (e: UnknownHostException) {
            throw ConnectionError.HostUnreachableError(e)
        } catch (e: Exception) {
            throw ConnectionError.GenericConnectionError(e)
        }
    }
}
