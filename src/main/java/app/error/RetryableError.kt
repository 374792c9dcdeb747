package app.error

import app.error4.AppException

/**
 * Error that carries whether the failed operation may be retried.
 */
class RetryableError(cause: Exception?, val retryable: Boolean) :
    AppException(cause)
