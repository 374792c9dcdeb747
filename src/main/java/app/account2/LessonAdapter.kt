/*
 * Answers a key check by asking the inventory API whether the lesson with that key is playable,
 * sending a freshly fetched token with each request.
 */
package app.account2

import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI
import app.remote.api2.RemoteAccountApi
import validation.KeyChecker

class LessonAdapter(
    private val inventoryAPI: InventoryAPI,
    private val tokenProvider: RemoteAccountApi,
) : KeyChecker {
    override suspend fun checkKey(key: String): Boolean {
        return inventoryAPI.getLessonPlayable(key, tokenProvider.fetchUserId()).isPlayable
    }


}
