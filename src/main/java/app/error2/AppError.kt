package app.error2

import app.error4.AppException

/**
 * Base for app errors. UnknownError extends AppException directly, so catching AppError does not
 * catch it.
 */
abstract class AppError() : AppException() {
    /** The kind number a subclass passes (0 when none). */
    var kind: Int = 0
        private set

    constructor(kind: Int) : this() {
        this.kind = kind
    }
}
