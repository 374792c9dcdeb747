/*
 * Bridges a Play Services Task<String> into a suspended coroutine by resuming the held
 * continuation once per completion, with either the token or an exception.
 */
package ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FcmTokenListener(val continuation: Continuation<String>) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // A failed task with no exception of its own still resumes, with a generic exception, so
        // the caller is not left suspended.
        if (!task.isSuccessful) return continuation.resumeWithException(task.exception ?: Exception("FCM token task failed"))

        task.result?.let {
            continuation.resume(it)
        } ?: continuation.resumeWithException(Exception("FCM token is null"))
    }
}
