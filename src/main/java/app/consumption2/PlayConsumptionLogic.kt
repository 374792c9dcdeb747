/*
 * Sends consumption records through DownloadGateway and decides what the SyncRepository does when
 * that fails. consumeAllNow handles a batch and never rethrows. consumePlay handles one record and
 * turns every failure into a QuizConsumptionMarker. It first saves the record when the status is
 * 500 or above or exactly 429, or when the error is not an API error.
 */
package app.consumption2

import api.error.ApiException
import api.error.UnknownApiException
import app.consumption.QuizConsumptionMarker
import app.sync.gateway.SyncRepository
import app.ticket.action.NoOpAction
import consumption.Consumption
import download.api.DownloadGateway
import java.net.HttpURLConnection
import lesson2.VideoConsumption
import playback.payload.ConsumptionPayload

class PlayConsumptionLogic(
    private val consumptionRepository: SyncRepository,
    private val consumePort: DownloadGateway,
) {
    suspend fun consumeAllNow(consumeList: List<Consumption<ConsumptionPayload>>) {
        try {
            consumePort.consumeAll(consumeList)
        } catch (e: Exception) {
            // Any failure calls deleteLessons with the whole list and is swallowed, so callers
            // cannot tell a failed batch from a sent one.
            consumptionRepository.deleteLessons(consumeList)
        }
    }

    suspend fun consumePlay(consumption: Consumption<ConsumptionPayload>): VideoConsumption {
        try {
            // If the gateway returns another type, the cast throws ClassCastException, which the
            // final catch handles, so the record is saved.
            return consumePort.consumePlay(consumption) as VideoConsumption
        } catch (e: ApiException) {
            when (e.code) {
                "inventory.ticket-token.redundant-access" -> {
                    // For this code nothing is saved, and the marker's cause is a NoOpAction
                    // instead of the API error.
                    throw QuizConsumptionMarker().apply { initCause(NoOpAction()) }
                }

                else -> {
                    // For example, 503 or 429 saves the record, while 404 saves nothing; every
                    // case still throws below.
                    if (e.status >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        consumptionRepository.saveLesson(consumption)
                    } else if (e.status == 429) {
                        consumptionRepository.saveLesson(consumption)
                    }

                    throw QuizConsumptionMarker().apply { initCause(e) }
                }
            }
        } catch (e: UnknownApiException) {
            if (e.status >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                consumptionRepository.saveLesson(consumption)
            } else if (e.status == 429) {
                consumptionRepository.saveLesson(consumption)
            }

            throw QuizConsumptionMarker().apply { initCause(e) }
        } catch (e: Exception) {
            consumptionRepository.saveLesson(consumption)

            throw QuizConsumptionMarker().apply { initCause(e) }
        }
    }
}
