/*
 * Reports the download lifecycle of a lesson by publishing one Consumption record per call to the
 * DownloadGateway. start, completed and failure run the same steps in order: read the current
 * account, take the lesson's first emitted value, refresh the token for its ticket, cast the
 * lesson to DownloadedVideoLesson, then build a DOWNLOAD event for a VIDEO lesson stamped with the
 * current time. They differ only in the payload action, and failure also passes its reason. No
 * state is kept between calls.
 */
package app.consumption2

import account.data.AccountRepository
import app.download4.DownloadedVideoLesson
import app.network.api.TokenService
import catalog.CatalogRepository
import consumption.Consumption
import consumption.EventType as ConsumptionEventType
import download.api.DownloadGateway
import kotlinx.coroutines.flow.firstOrNull
import lesson2.LessonType
import playback.payload.DownloadConsumptionPayload
import java.time.Instant
import java.util.Date

class DownloadConsumeLogic(
    private val accountRepository: AccountRepository,
    private val downloadedLessonRepository: CatalogRepository,
    private val ticketTokenRepository: TokenService,
    private val consumePort: DownloadGateway
) {
    suspend fun start(lessonId: String) {
        // Without a signed-in account the call returns quietly and nothing is published.
        val account = accountRepository.getCurrentAccount() ?: return
        // firstOrNull reads only the first emission and returns null if the flow finishes empty,
        // so a missing lesson also ends the call without publishing.
        val downloadedLesson = downloadedLessonRepository
            .findLesson(lessonId)
            .firstOrNull() ?: return
        // The token is refreshed before the cast below, so this request is made even for a lesson
        // that the cast then rejects.
        val ticketToken = ticketTokenRepository
            .refreshToken(downloadedLesson.ticketKey)
        // This unchecked cast throws ClassCastException for any other lesson kind. That exception
        // reaches the caller, unlike the quiet early returns above.
        val downloadedVideoLesson = downloadedLesson as DownloadedVideoLesson
        Consumption.ConsumptionBuilder()
            .setLessonKey(downloadedVideoLesson.lessonKey)
            .setLessonType(LessonType.VIDEO)
            .setAccountKey(account.key)
            .setKlassTicketAccessToken(ticketToken.accessToken)
            .setTicketKey(downloadedVideoLesson.ticketKey)
            .setCreatedAt(Date.from(Instant.now()))
            .setEventType(ConsumptionEventType.DOWNLOAD)
            .setPayload(
                DownloadConsumptionPayload(
                    DownloadConsumptionPayload.Action.START
                )
            )
            .build()
            .let { consumePort.publish(it) }
    }


    /**
     * Same steps as start, but the payload action is COMPLETE.
     */
    suspend fun completed(lessonId: String) {
        val account = accountRepository.getCurrentAccount() ?: return
        val downloadedLesson = downloadedLessonRepository
            .findLesson(lessonId)
            .firstOrNull() ?: return
        val ticketToken = ticketTokenRepository
            .refreshToken(downloadedLesson.ticketKey)
        val downloadedVideoLesson = downloadedLesson as DownloadedVideoLesson
        Consumption.ConsumptionBuilder()
            .setLessonKey(downloadedVideoLesson.lessonKey)
            .setLessonType(LessonType.VIDEO)
            .setAccountKey(account.key)
            .setKlassTicketAccessToken(ticketToken.accessToken)
            .setTicketKey(downloadedVideoLesson.ticketKey)
            .setCreatedAt(Date.from(Instant.now()))
            .setEventType(ConsumptionEventType.DOWNLOAD)
            .setPayload(
                DownloadConsumptionPayload(
                    DownloadConsumptionPayload.Action.COMPLETE
                )
            )
            .build()
            .let { consumePort.publish(it) }
    }

    /**
     * Same steps as start, but with the FAILURE action, and reason is passed unchanged as the
     * payload's second argument.
     */
    suspend fun failure(lessonId: String, reason: String) {
        val account = accountRepository.getCurrentAccount() ?: return
        val downloadedLesson = downloadedLessonRepository
            .findLesson(lessonId)
            .firstOrNull() ?: return
        val ticketToken = ticketTokenRepository
            .refreshToken(downloadedLesson.ticketKey)
        val downloadedVideoLesson = downloadedLesson as DownloadedVideoLesson
        Consumption.ConsumptionBuilder()
            .setLessonKey(downloadedVideoLesson.lessonKey)
            .setLessonType(LessonType.VIDEO)
            .setAccountKey(account.key)
            .setKlassTicketAccessToken(ticketToken.accessToken)
            .setTicketKey(downloadedVideoLesson.ticketKey)
            .setCreatedAt(Date.from(Instant.now()))
            .setEventType(ConsumptionEventType.DOWNLOAD)
            .setPayload(
                DownloadConsumptionPayload(
                    DownloadConsumptionPayload.Action.FAILURE,
                    reason
                )
            )
            .build()
            .let { consumePort.publish(it) }
    }
}
