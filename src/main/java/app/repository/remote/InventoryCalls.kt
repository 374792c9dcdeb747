package app.repository.remote

import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

// The remote ticket repositories pass the user's access token as userId.

internal suspend fun InventoryAPI.getMyKlass(listStatus: List<String>? = null, userId: String) =
    getMyKlass(listStatus = listStatus, authorization = userId)

internal suspend fun InventoryAPI.getMyPackage(listStatus: List<String>? = null, userId: String) =
    getMyPackage(listStatus = listStatus, authorization = userId)

internal suspend fun InventoryAPI.getRecentMyKlass(userId: String) = getRecentMyKlass(authorization = userId)
