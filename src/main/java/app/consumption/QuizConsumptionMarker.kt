/*
 * Marker for quiz consumption, an AppException with no members of its own.
 */
package app.consumption

import app.error4.AppException

class QuizConsumptionMarker : AppException()
