/*
 * Bridges a Play Core update-info task to a suspended coroutine. It resumes the Boolean
 * continuation with true only when the task succeeded and reports UPDATE_AVAILABLE, and with false
 * for a failed task or any other update state.
 */
package app.availability

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AvailabilityTaskListener<TResult>(
    private val continuation: Continuation<Boolean>
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        if (task.isSuccessful) {
            // If the result is not an AppUpdateInfo, the cast throws before any resume, so the
            // waiting coroutine is never resumed.
            val resultInfo =
                task.result as AppUpdateInfo

            if (resultInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        } else {
            continuation.resume(false)
        }
    }
}
