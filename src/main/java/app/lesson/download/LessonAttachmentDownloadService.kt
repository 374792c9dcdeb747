/*
 * Decides a download warning state for a class room and, for each attachment of a lesson,
 * publishes a consumption record, starts a file download and logs an analytics event. writerFor
 * checks state from the SyncStateStore in a fixed order and returns the first state that matches.
 * writeComment needs a current account and turns failures from the per-attachment steps into
 * ApiError types.
 */
package app.lesson.download

import account.data.AccountRepository
import analytics.AnalyticsLogger
import api.error.ApiException
import filedownloader.FileDownloader as PackageDataSource
import app.error7.ApiError
import app.klass.model.DownloadSettingKey
import app.klass.model.OnlineKlassRoom
import app.remote.DownloadPermissionState
import app.remote.RemoteCommentWriter
import app.sync.SyncStateStore
import app.sync.gateway.SyncRepository
import consumption.Consumption
import consumption.EventType as ConsumptionEventType
import download.api.DownloadGateway
import lesson2.Lesson
import playback.payload.AttachmentDownloadPayLoad
import tenant.logic.GetCurrentTenantLogic
import java.net.UnknownHostException
import java.time.Instant
import java.util.Date

class LessonAttachmentDownloadService(
    private val deviceRepository: SyncStateStore,
    private val attachmentFetcher: GetCurrentTenantLogic,
    private val accountRepository: AccountRepository,
    private val consumptionRepository: SyncRepository,
    private val downloadPort: PackageDataSource,
    private val consumePort: DownloadGateway,
    private val eventPort: AnalyticsLogger,
) : RemoteCommentWriter {
    override fun writerFor(klassRoom: OnlineKlassRoom): DownloadPermissionState {
        // Checked first, so when isPaused() is false no later check runs.
        if (!deviceRepository.isPaused()) {
            return DownloadPermissionState.HAS_NOT_PERMISSION
        }

        val enabledMobileDataAlert =
            deviceRepository.isEnabled() &&
                    (klassRoom.settings[DownloadSettingKey.EnableUsingCellularDataAlert] as Boolean)

        // Takes precedence over the isSynced check, so when both apply the result is
        // USING_MOBILE_DATA.
        if (enabledMobileDataAlert) {
            return DownloadPermissionState.USING_MOBILE_DATA
        } else if (!deviceRepository.isSynced()) {
            return DownloadPermissionState.NO_NETWORK_CONNECTION
        }
        return DownloadPermissionState.NO_WARNING
    }

    override suspend fun writeComment(
        klassRoom: OnlineKlassRoom, klassTicketAccessToken: String, lesson: Lesson
    ) {
        // With no current account the method returns without publishing, downloading or logging
        // anything.
        val account = accountRepository.getCurrentAccount() ?: return

        // Called outside the try, so an exception from here propagates as thrown rather than as an
        // ApiError.
        val currentTenant = attachmentFetcher.getCurrentTenant()

        try {
            // One builder serves every attachment and only its payload changes in the loop, so
            // each record carries the same account, time, lesson and ticket values.
            val consumptionBuilder = Consumption.ConsumptionBuilder()
                .setAccountKey(account.key)
                .setCreatedAt(Date.from(Instant.now()))
                .setEventType(ConsumptionEventType.ATTACHMENT_DOWNLOAD)
                .setLessonKey(lesson.key)
                .setLessonType(lesson.type)
                .setTicketKey(klassRoom.klassTicketKey)
                .setKlassTicketAccessToken(klassTicketAccessToken)

            // An empty attachment list does nothing. The steps run in order for each attachment,
            // so a failure stops at that step and leaves earlier attachments already published and
            // downloaded.
            for (attachment in lesson.attachments) {
                val payload =
                    AttachmentDownloadPayLoad(attachment.id)
                val consumption = consumptionBuilder.setPayload(payload).build()
                consumePort.publish(consumption)

                downloadPort.downloadFromUrl(
                    attachment.url, currentTenant.displayName, attachment.title
                )

                eventPort.logEvent(
                    klassRoom.klassId.toString(),
                    klassRoom.klassTitle,
                    lesson.key,
                    lesson.title,
                    lesson.type,
                    attachment.id,
                    attachment.title
                )
            }
        } catch (e: UnknownHostException) {
            throw ApiError.UnknownHostError(e)
        } catch (e: ApiException) {
            // Any other API error surfaces as a generic error.
            when (e.code) {
                "inventory.ticket-token.redundant-access" -> {
                    // Only this code is wrapped; other ApiExceptions surface as GenericError.
                    throw ApiError.WrappedError(e)
                }
                else -> throw ApiError.GenericError(e)
            }
        } catch (t: Exception) {
            // Any other exception, including one from the download or analytics calls, becomes a
            // GenericError.
            throw ApiError.GenericError(t)
        }
    }
}
