/*
 * Turns Play Core's callback-based update-info request into a suspending call.
 */
package app.availability

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlin.coroutines.suspendCoroutine

class ServiceAvailabilityImpl(
    private val context: Context
) : ServiceAvailability {

    /**
     * suspendCoroutine ignores cancellation, so the caller waits until the task completes. A new
     * AppUpdateManager is created on every call.
     */
    override suspend fun isAvailable(): Boolean =
        suspendCoroutine { cont ->
            val availability =
                AppUpdateManagerFactory.create(context)

            availability.appUpdateInfo
                .addOnCompleteListener(AvailabilityTaskListener(cont))
        }
}
