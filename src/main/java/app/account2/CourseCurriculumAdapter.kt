package app.account2

import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import port.CourseCurriculumPort

internal class CourseCurriculumAdapter(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
): CourseCurriculumPort {
    /**
     * Returns the ticket key issued by the server for the given course ticket and klass item.
     */
    override suspend fun issue(
        courseTicketKey: String,
        klassKey: String,
    ): String {
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.issueCourseCurriculum(courseTicketKey, klassKey, token)
        return response.klassTicketKey
    }
}
