package app.consumption

import app.error4.AppException

/**
 * Sealed, so a when over it can cover both types without else.
 */
sealed class ConsumptionError(cause: Throwable? = null) : AppException(cause) {
    class VideoConsumptionException(cause: Throwable? = null): ConsumptionError(cause)
    class QuizConsumptionException(cause: Throwable? = null): ConsumptionError(cause)
}
