package app.consumption

import app.error4.AppException

/**
 * Sealed, so a when over it can cover both objects without else.
 */
sealed class ConsumptionError : AppException() {
    data object VideoConsumptionException: ConsumptionError()
    data object QuizConsumptionException: ConsumptionError()
}
