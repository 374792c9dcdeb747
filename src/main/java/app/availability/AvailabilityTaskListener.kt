package app.availability

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import ua.d_2
import ua.i

class AvailabilityTaskListener<TResult>(
    private val continuation: Continuation<Boolean>
) : d_2<TResult> {

    /**
     * Every path resumes exactly once; a failed task yields false rather than an exception.
     */
    override fun a(task: i<TResult>) {
        if (task.m()) {
            val resultInfo =
                task.i() as bc.a_2

            // 2 marks the state reported as available
            if (resultInfo.a == 2) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        } else {
            continuation.resume(false)
        }
    }
}
