/*
 * Turns a completed Play update-info task into the Boolean that resumes the suspended update
 * check. The result is true only when an update is available and an immediate update is allowed.
 */
package app.update2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UpdateAvailabilityListener<TResult>(
    private val continuation: CancellableContinuation<Boolean>
) : OnCompleteListener<TResult> {
    override fun onComplete(updateTask: Task<TResult>) {
        if (updateTask.isSuccessful) {
            // TResult is not checked; a task whose result is not an AppUpdateInfo throws
            // ClassCastException here.
            val updateInfo = updateTask.result as AppUpdateInfo
            val updateAvailable = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && updateInfo.isUpdateTypeAllowed(
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
            )
            continuation.resume(updateAvailable)
        } else {
            // A failed task reports no update rather than an error.
            continuation.resume(false)
        }
    }
}
