package app.offline.dto

import app.download4.DownloadedVideoLesson
import app.fenbeto.DBAttachmentDownloadConsumptionPayLoadDto as DbAttachmentDownloadConsumptionPayload
import app.fenbeto.DBDownloadConsumptionPayLoadDto as DbDownloadConsumptionPayload
import app.fenbeto.DBPlayConsumptionPayLoadDto as DbPlayConsumptionPayload
import app.storage.MoshiHolder
import consumption.Consumption
import java.util.UUID
import lesson2.DownloadState
import lesson2.LessonContent
import playback.payload.AttachmentDownloadPayLoad
import playback.payload.DownloadConsumptionPayload
import playback.payload.PlayConsumptionPayLoad
import app.galsano.TicketStatus
import welletra.LocalKlassTicket

    /**
     * player and downloadState must exactly match a constant name, including case. Otherwise
     * valueOf throws IllegalArgumentException and no lesson is built. configurations is passed on
     * as the same map.
     */
    fun DownloadedVideoLessonDTO.toDownloadedLesson(): DownloadedVideoLesson {
        return DownloadedVideoLesson(
            accountKey = accountKey,
            ticketKey = ticketKey,
            lessonKey = lessonKey,
            lessonTitle = lessonTitle,
            playedAt = playedAt,
            videoId = videoId,
            duration = duration,
            originUrl = originUrl,
            localPath = localPath,
            thumbnailUrl = thumbnailUrl,
            bytes = bytes,
            downloadedPercentage = downloadedPercentage,
            player = LessonContent.VideoContent.PlayerKind.valueOf(player),
            downloadState = DownloadState.valueOf(downloadState),
            downloadExpiredAt = downloadExpiredAt,
            configurations = configurations,
        )
    }

    /**
     * klassTicketState must exactly match a TicketStatus constant name, or valueOf throws
     * IllegalArgumentException. courseTicketKey becomes courseKey. Both packageKey and courseKey
     * may be null.
     */
    fun LocalKlassTicketDTO.toKlassTicket(): LocalKlassTicket {
        return LocalKlassTicket(
            klassTicketKey = klassTicketKey,
            klassId = klassId,
            klassTitle = klassTitle,
            klassThumbnail = klassThumbnail,
            status = TicketStatus.valueOf(klassTicketState),
            statusLabel = klassTicketStateLabel,
            packageKey = packageKey,
            courseTicketKey = courseTicketKey,
            accountKey = accountKey,
            isPass = isPass,
        )
    }

        /**
         * The key is the millisecond count directly followed by the 36-character UUID string, with
         * no separator between them.
         */
        fun ConsumptionDTO.Factory.fromConsumption(consumption: Consumption<*>): ConsumptionDTO {
            // Unique key built from the current time and a random UUID
            val key = "" + System.currentTimeMillis() + UUID.randomUUID()
            val ticketKey = consumption.ticketKey
            val accountKey = consumption.accountKey
            val lessonKey = consumption.lessonKey
            // lessonType and eventType are stored by enum name, so renaming a constant changes the
            // stored text.
            val lessonType = consumption.lessonType.name
            val eventType = consumption.eventType.name
            val createdAt = consumption.createdAt
            // Each known payload is copied into its Db counterpart and passed through
            // MoshiHolder.moshi. The download payload's eventType is kept as its enum name. Any
            // payload type other than these three throws IllegalArgumentException.
            val payload = when (consumption.payload) {
                is DownloadConsumptionPayload -> {
                    val dbPayload = DbDownloadConsumptionPayload(
                        eventType = consumption.payload.eventType.name,
                        failureReason = consumption.payload.failureReason,
                        platformType = consumption.payload.platformType,
                    )
                    val payload = MoshiHolder.moshi.toJsonTree(dbPayload).asJsonObject
                    payload
                }

                is PlayConsumptionPayLoad -> {
                    val dbPayload = DbPlayConsumptionPayload(
                        start = consumption.payload.start,
                        end = consumption.payload.end,
                        speed = consumption.payload.speed,
                        videoId = consumption.payload.videoId,
                        platformType = consumption.payload.platformType,
                        isOffline = consumption.payload.isOffline,
                        isLast = consumption.payload.isLast,
                        playedAt = consumption.payload.playedAt,
                    )
                    val payload = MoshiHolder.moshi.toJsonTree(dbPayload).asJsonObject
                    payload
                }

                is AttachmentDownloadPayLoad -> {
                    val dbPayload = DbAttachmentDownloadConsumptionPayload(
                        attachmentId = consumption.payload.attachmentId,
                    )
                    val payload = MoshiHolder.moshi.toJsonTree(dbPayload).asJsonObject
                    payload
                }

                else -> throw IllegalArgumentException("payload is not PlayConsumptionPayload")
            }
            return ConsumptionDTO(
                key = key,
                ticketKey = ticketKey,
                accountKey = accountKey,
                lessonKey = lessonKey,
                lessonType = lessonType,
                eventType = eventType,
                createdAt = createdAt,
                payload = payload,
            )
        }
