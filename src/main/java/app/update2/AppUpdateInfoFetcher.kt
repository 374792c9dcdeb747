/*
 * Answers whether an immediate Play in-app update is available, suspending until the appUpdateInfo
 * task completes; UpdateAvailabilityListener resumes the coroutine with the result.
 */
package app.update2

import android.content.Context
import app.sync.SyncRequestHandler
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.suspendCancellableCoroutine

class AppUpdateInfoFetcher(
    private val context: Context
) : SyncRequestHandler {

    override suspend fun handle(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val appUpdateManager = AppUpdateManagerFactory.create(context)
            appUpdateManager.appUpdateInfo
                .addOnCompleteListener(
                    UpdateAvailabilityListener(continuation)
                )
        }
    }
}
