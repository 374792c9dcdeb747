package app.error2

import app.error4.AppException

/**
 * Base for app errors. UnknownError extends AppException directly, so catching AppError does not
 * catch it.
 */
abstract class AppError : AppException()
