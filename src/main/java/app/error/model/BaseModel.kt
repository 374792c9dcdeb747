/*
 * Base for app exceptions whose isRetryable is always false; subclasses cannot override it.
 */
package app.error.model

import app.error4.AppException

abstract class BaseModel(
    code: Int
) : AppException() {
    final override val isRetryable: Boolean
        get() = false
}
