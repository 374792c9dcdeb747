package packages

import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

/** A package's klass tickets; the package repository passes the user's access token as token. */
internal suspend fun InventoryAPI.getMyKlassFromPackageKey(packageKey: String, transactionKey: String?, token: String) =
    getMyKlassFromPackageKey(packageKey = packageKey, transactionKey = transactionKey, authorization = token)
