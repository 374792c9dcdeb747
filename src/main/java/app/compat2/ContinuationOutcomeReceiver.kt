/*
 * Bridges an OutcomeReceiver callback to a suspended coroutine. Whichever of onResult or onError
 * arrives first resumes the continuation with the value or the error.
 */
package app.compat2

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationOutcomeReceiver<R : Any, E : Throwable>(
    private val continuation: Continuation<R>,
) : OutcomeReceiver<R, E>, AtomicBoolean(false) {

    override fun onError(error: E) {
        // The receiver itself is the flag. compareAndSet lets only the first outcome through, so a
        // second callback cannot resume the continuation again.
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun toString() = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
