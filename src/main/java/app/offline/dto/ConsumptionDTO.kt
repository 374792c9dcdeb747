package app.offline.dto

import consumption.Consumption
import ge.r_2
import app.storage.MoshiHolder
import app.fenbeto.DbAttachmentDownloadConsumptionPayload
import app.fenbeto.DbDownloadConsumptionPayload
import app.fenbeto.DbPlayConsumptionPayload
import playback.payload.AttachmentDownloadPayLoad
import playback.payload.DownloadConsumptionPayload
import playback.payload.PlayConsumptionPayLoad
import java.util.Date
import java.util.UUID

data class ConsumptionDTO(
    val key: String,
    val ticketKey: String,
    val accountKey: String,
    val lessonKey: String,
    val lessonType: String,
    val eventType: String,
    val createdAt: Date,
    val payload: r_2,
) {

    /**
     * Every call makes a new key, so converting the same Consumption twice gives two DTOs that
     * differ only in key.
     */
    object Factory {

        /**
         * The key is the millisecond count directly followed by the 36-character UUID string, with
         * no separator between them.
         */
        fun fromConsumption(consumption: Consumption): ConsumptionDTO {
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
                    val payload = MoshiHolder.moshi.m(dbPayload).g()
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
                    val payload = MoshiHolder.moshi.m(dbPayload).g()
                    payload
                }

                is AttachmentDownloadPayLoad -> {
                    val dbPayload = DbAttachmentDownloadConsumptionPayload(
                        attachmentId = consumption.payload.attachmentId,
                    )
                    val payload = MoshiHolder.moshi.m(dbPayload).g()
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

    }

}
