/*
 * Base class for app errors with a cause-based retry flag.
 */
package app.error4

import java.net.UnknownHostException

abstract class AppException : Exception {
    constructor() : super()
    constructor(cause: Throwable?) : super(cause)

    /**
     * Retryable unless the cause is an UnknownHostException.
     */
    open val isRetryable: Boolean get() = cause !is UnknownHostException

    /**
     * An AppException argument is returned without being set as the cause.
     */
    final override fun initCause(cause: Throwable): Throwable {
        if (cause is AppException) return cause
        return super.initCause(cause)
    }
}
