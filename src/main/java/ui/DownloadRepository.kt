/*
 * Supplies download metadata for a download id: it first fetches the user id, then queries
 * InventoryAPI with both values on the injected dispatcher and converts the response.
 */
package ui

import app.download4.DownloadMetadata
import app.remote.api2.RemoteAccountApi
import app.token.PlayTokenSource
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DownloadRepository(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
    private val dispatcher: CoroutineDispatcher,
) : PlayTokenSource {

    /**
     * The user id fetch and the API call run in order inside withContext, and a failure in either
     * propagates to the caller.
     */
    override suspend fun fetchAccessToken(downloadId: String): DownloadMetadata =
        withContext(dispatcher) {
            val uid: String = tokenProvider.fetchUserId()
            inventoryAPI.getDownloadMetadata(downloadId,uid).toDownloadMetadata()
        }
}
