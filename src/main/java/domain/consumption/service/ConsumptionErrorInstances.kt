package domain.consumption.service

import app.consumption.ConsumptionError.QuizConsumptionException
import app.consumption.ConsumptionError.VideoConsumptionException

/** The shared instances that GetLessonConsumptionService rethrows. */
internal val VideoConsumptionException.instance: VideoConsumptionException get() = this
internal val QuizConsumptionException.instance: QuizConsumptionException get() = this
