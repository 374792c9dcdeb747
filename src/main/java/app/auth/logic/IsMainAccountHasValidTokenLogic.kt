/*
 * Checks the main account's token by calling fetchUserId: success or an UnknownHostException gives
 * true, and any other exception gives false.
 */
package app.auth.logic

import app.remote.api2.RemoteAccountApi
import java.net.UnknownHostException

class IsMainAccountHasValidTokenLogic(private val tokenProvider: RemoteAccountApi) {

    suspend fun isMainAccountTokenValid(): Boolean = try {
        tokenProvider.fetchUserId()
        true
    } catch (e: UnknownHostException) {
        // An unreachable host counts as a valid token
        true
    } catch (e: Exception) {
        false
    }

}
