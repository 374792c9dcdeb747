/*
 * Fetches announcements from the shared API on the injected dispatcher and maps each response to
 * its domain form, keeping the list order.
 */
package ui

import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI
import com.melroren.qube.data.network.retrofit.api.hub.response.ResponseAnnouncement
import app.callback.ActionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UrgentAnnouncementRepositoryImpl(
    val sharedAPI: SharedAPI,
    val coroutineContext: CoroutineDispatcher
) : ActionHandler {
    override suspend fun handle() = withContext(coroutineContext) {
        // An empty response list yields an empty result.
        sharedAPI.getAnnouncement().map(ResponseAnnouncement::toDomain)
    }
}
