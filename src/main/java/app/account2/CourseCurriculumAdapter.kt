package app.account2

import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import curriculum.CourseCurriculumIssuer

internal class CourseCurriculumAdapter(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
): CourseCurriculumIssuer {
    /**
     * Returns the ticket key issued by the server for the given class and lesson.
     */
    override suspend fun issueCourseCurriculumItem(
        klassId: String,
        lessonId: String,
    ): String {
        val token = tokenProvider.fetchUserId()
        val response = inventoryAPI.issueCourseCurriculum(klassId, lessonId, token)
        return response.klassTicketKey
    }
}
