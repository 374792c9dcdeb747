/*
 * Registers and deletes notification tokens on the account API, passing the user id from
 * tokenProvider, and reads the current FCM token by suspending until FcmTokenListener resumes.
 * Each request calls fetchUserId again rather than keeping the id.
 */
package ui

import com.google.firebase.messaging.FirebaseMessaging
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestDeleteNotificationTokenDto
import com.melroren.qube.data.network.retrofit.api.account.request.RequestRegisterNotificationTokenDto
import app.player.PlayerDefaults
import flavor.AppFlavor
import app.remote.api2.RemoteAccountApi
import app.sync.SyncRepository
import kotlin.coroutines.suspendCoroutine

class NotificationRepositoryImpl(
    val accountAPI: AccountAPI,
    val tokenProvider: RemoteAccountApi
) :
    SyncRepository {
    override suspend fun saveKey(token: String) {
        // The token argument is sent as the deviceId of the delete request, not as a token field.
        accountAPI.deleteNotificationToken(
            RequestDeleteNotificationTokenDto(deviceId = token),
            tokenProvider.fetchUserId()
        )
    }

    /**
     * The when covers every AppFlavor value, so a new flavor needs its own app
     * type here before this compiles.
     */
    override suspend fun saveEntry(
        token: String,
        deviceId: String
    ) {
        // The appType string follows the flavor of PlayerDefaults.defaultPlayer, so the same token
        // is tagged with whichever flavor is running.
        accountAPI.registerNotificationToken(
            RequestRegisterNotificationTokenDto(
                token = token,
                deviceId = deviceId,
                appType = when (PlayerDefaults.defaultPlayer) {
                    AppFlavor.PLAYER -> "PLAYER"
                    AppFlavor.ADMIN -> "ADMIN"
                }
            ),
            tokenProvider.fetchUserId()
        )
    }

    override suspend fun upload(): String {
        // Suspends until FcmTokenListener resumes; a failed task or null token surfaces as an
        // exception thrown from upload.
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(FcmTokenListener(continuation))
        }
    }
}
