/*
 * Fetches the user's packages from InventoryAPI for LectureStore. Each request first resolves the
 * user id through tokenProvider, and results are mapped with TextStyleDefaults.toPackageItem.
 */
package app.repository.remote

import app.common.TextStyleDefaults
import app.lecture.LectureStore
import app.remote.api2.RemoteAccountApi
import app.ticket5.Ticket
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class RemotePackageRepositoryImpl(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi
) : LectureStore.Remote {

    /**
     * Makes the same request as readRemote with the "SHOW" filter list added. The mapping is
     * identical, so only that filter tells the two apart.
     */
    override suspend fun readCache() = tokenProvider.fetchUserId().let {
        inventoryAPI.getMyPackage(listOf("SHOW"), userId = it)
    }.map(TextStyleDefaults::toPackageItem)

    override suspend fun readRemote() = tokenProvider.fetchUserId().let {
        inventoryAPI.getMyPackage(userId = it)
    }.map(TextStyleDefaults::toPackageItem)

    override suspend fun writeCache(): List<Ticket> {
        TODO("Not yet implemented")
    }

}
