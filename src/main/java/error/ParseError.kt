/*
 * Application exception for a parse failure, wrapping the causing exception.
 */
package error

import app.error4.AppException

class ParseError(cause: Exception) : AppException(cause)
