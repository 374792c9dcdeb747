/*
 * Fetches the user's Klass entries from InventoryAPI for LectureStore. Every request first
 * resolves the user id, and each response item is mapped through AppHelpers.toKlassItem.
 */
package app.repository.remote

import app.lecture.LectureStore
import app.remote.api2.RemoteAccountApi
import app.ui.drag.AppHelpers
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

class RemoteKlassRepositoryImpl(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi
) : LectureStore.Remote {

    /**
     * Passes the "SHOW" list as a filter, which readRemote does not.
     */
    override suspend fun readCache() = tokenProvider.fetchUserId().let {
        inventoryAPI.getMyKlass(listOf("SHOW"), userId = it)
    }.map(AppHelpers::toKlassItem)

    override suspend fun readRemote() = tokenProvider.fetchUserId().let {
        inventoryAPI.getMyKlass(userId = it)
    }.map(AppHelpers::toKlassItem)


    /**
     * Reads the recent-Klass endpoint instead of getMyKlass.
     */
    override suspend fun writeCache() = tokenProvider.fetchUserId().let {
        inventoryAPI.getRecentMyKlass(userId = it)
    }.map(AppHelpers::toKlassItem)


}
