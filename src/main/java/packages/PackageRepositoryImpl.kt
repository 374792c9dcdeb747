/*
 * Fetches a package's details from the inventory API and converts the response to PackageInfo2.
 * Each call first gets the user id from the account API and passes it as the token.
 */
package packages

import app.remote.api2.RemoteAccountApi
import app.bundle.PackageInfo2
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import remote.TicketSource

class PackageRepositoryImpl(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi
) : TicketSource  {

    override suspend fun fetchByKey(key: String): PackageInfo2 {
            val userId = tokenProvider.fetchUserId()
        // The lesson argument is null here, which is the only difference from fetchByKeyAndLesson.
        return inventoryAPI.getMyKlassFromPackageKey(
            key, null, token = userId
        ).toDomain()
    }

    override suspend fun fetchByKeyAndLesson(key: String, lessonKey: String): PackageInfo2 {
        val userId = tokenProvider.fetchUserId()
        return inventoryAPI.getMyKlassFromPackageKey(
            key, lessonKey, token = userId
        ).toDomain()

    }

}
