/*
 * Suspending remote account calls that fetch a user id and account info, and update progress with
 * an AuthToken.
 */
package app.remote.api2

import auth.tenant.AuthToken

interface RemoteAccountApi {
    suspend fun fetchUserId(): String
    suspend fun fetchAccountInfo(authToken: String)
    suspend fun updateProgress(
        userId: String,
        username: AuthToken
    )
}
