package ui

import com.google.firebase.messaging.FirebaseMessaging
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestDeleteNotificationTokenDto
import com.melroren.qube.data.network.retrofit.api.account.request.RequestRegisterNotificationTokenDto
import app.player.PlayerDefaults
import app.remote.api2.RemoteAccountApi
import app.sync.SyncRepository
import kotlin.coroutines.suspendCoroutine

class NotificationRepositoryImpl(
    val accountAPI: AccountAPI,
    val tokenProvider: RemoteAccountApi
) :
    SyncRepository {
    /**
     * Both token calls send the user id from tokenProvider along with the token.
     */
    override suspend fun deleteToken(token: String) {
        accountAPI.deleteNotificationToken(
            RequestDeleteNotificationTokenDto(fcmToken = token),
            tokenProvider.fetchUserId()
        )
    }

    /**
     * The when covers every PlayerDefaults.Player value, so a new player value needs its own app
     * type here before this compiles.
     */
    override suspend fun registerToken(
        token: String,
        deviceId: String
    ) {
        accountAPI.registerNotificationToken(
            RequestRegisterNotificationTokenDto(
                fcmToken = token,
                deviceId = deviceId,
                appType = when (PlayerDefaults.defaultPlayer) {
                    PlayerDefaults.Player.EXO -> "PLAYER"
                    PlayerDefaults.Player.VLC -> "ADMIN"
                }
            ),
            tokenProvider.fetchUserId()
        )
    }

    override suspend fun upload(): String {
        // Suspends until the Firebase token task completes; FcmTokenListener resumes this call
        // with the token when the task succeeds.
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(FcmTokenListener(continuation))
        }
    }
}
