/*
 * Extends AppException directly, so it has no AppError kind.
 */
package app.error2

import app.error4.AppException

class UnknownError : AppException()
