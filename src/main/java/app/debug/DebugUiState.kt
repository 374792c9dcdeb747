/*
 * Holds the values the debug screen shows, with empty or zero defaults so a state exists before
 * data arrives. The secondary constructor maps deviceModel into deviceId and turns a null fcmToken
 * into an empty string.
 */
package app.debug

import account.model.Account
import tenant.Tenant

data class DebugUiState(
    val deviceId: String = "",
    val fcmToken: String = "",
    val appId: String = "",
    val appVersionName: String = "",
    val appVersionCode: Int = 0,
    val accounts: List<Account> = emptyList(),
    val tenants: List<Tenant> = emptyList()
) {
    /** The names the debug view model fills it under. */
    constructor(
        deviceModel: String,
        applicationId: String,
        versionName: String,
        versionCode: Int,
        fcmToken: String?,
        accounts: List<Account>,
        tenants: List<Tenant>,
    ) : this(deviceModel, fcmToken.orEmpty(), applicationId, versionName, versionCode, accounts, tenants)
}
