/*
 * Application exception for a failure with one item, wrapping its cause.
 */
package error

import app.error4.AppException

class ItemError(itemKey: String, cause: Exception) : AppException(cause)
