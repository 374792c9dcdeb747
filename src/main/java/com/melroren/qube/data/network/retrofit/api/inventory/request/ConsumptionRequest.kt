/*
 * Converts a domain Consumption record into the request body sent for a consumption event, with
 * the JSON field names set by the Gson annotations. The companion's of copies the top-level
 * fields, using the name of the event and lesson types, and hands the payload to a type
 * dispatcher. That dispatcher picks one of three mappers by the payload's runtime class, and each
 * mapper returns a variant of the sealed payload request type. A null ticket access token or an
 * unrecognized payload class makes the conversion throw rather than return a partial request.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.request

import consumption.Consumption
import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date
import playback.payload.AttachmentDownloadPayLoad
import playback.payload.ConsumptionPayload
import playback.payload.DownloadConsumptionPayload as DownloadConsumptionPayLoad
import playback.payload.PlayConsumptionPayLoad

/**
 * Consumption 정보.
 */
data class ConsumptionRequest(
    @JsonFieldName("ticketAccessToken")
    val ticketAccessToken: String,
    @JsonFieldName("eventType")
    val eventType: String,
    @JsonFieldName("lessonKey")
    val lessonKey: String,
    @JsonFieldName("lessonType")
    val lessonType: String,
    @JsonFieldName("createdAt")
    val createdAt: Date,
    @JsonFieldName("payload")
    val payload: ConsumptionPayLoadRequest
) {
    /***
     * Consumption Payload 정보.
     */
    sealed class ConsumptionPayLoadRequest

    /***
     * Consumption 이벤트 소비.
     */
    data class PlayConsumptionPayLoadRequest(
        @JsonFieldName("start")
        val start: Long,
        @JsonFieldName("end")
        val end: Long,
        @JsonFieldName("speed")
        val speed: Float,
        @JsonFieldName("videoId")
        val videoId: Long,
        @JsonFieldName("platformType")
        val platformType: String,
        @JsonFieldName("isOffline")
        val isOffline: Boolean,
        @JsonFieldName("isLast")
        val isLast: Boolean,
        @JsonFieldName("playedAt")
        val playedAt: Date
    ) : ConsumptionPayLoadRequest()

    /***
     * Consumption 다운로드 정보.
     */
    data class DownloadConsumptionPayLoadRequest(
        @JsonFieldName("eventType")
        val eventType: String,
        @JsonFieldName("failureReason")
        val failureReason: String?,
        @JsonFieldName("platformType")
        val platformType: String
    ) : ConsumptionPayLoadRequest()

    /**
     * Payload variant for attachment downloads; it carries only the attachment id taken from an
     * AttachmentDownloadPayLoad.
     */
    data class AttachmentDownloadPayLoadRequest(
        @JsonFieldName("attachmentId")
        val attachmentId:String,
    ):ConsumptionPayLoadRequest()

    companion object {
        /**
         * Arguments are evaluated in order, so a null klassTicketAccessToken throws
         * NullPointerException before the payload is examined; a consumption with both a null
         * token and an unsupported payload reports the token.
         */
        fun of(consumption: Consumption<out ConsumptionPayload>): ConsumptionRequest {
            return ConsumptionRequest(
                consumption.klassTicketAccessToken
                    ?: throw NullPointerException("ticketAccessToken is null"),
                consumption.eventType.name,
                consumption.lessonKey,
                consumption.lessonType.name,
                consumption.createdAt,
                toConsumptionPayLoadRequest(consumption.payload)
            )
        }

        private fun toConsumptionPayLoadRequest(payload: ConsumptionPayload): ConsumptionPayLoadRequest {
            // Each branch narrows payload by smart cast, so the matching mapper receives the
            // concrete payload type.
            return when (payload) {
                is DownloadConsumptionPayLoad -> {
                    toDownloadConsumptionPayLoadRequest(payload)
                }

                is PlayConsumptionPayLoad -> {
                    toPlayConsumptionPayLoadRequest(payload)
                }

                is AttachmentDownloadPayLoad->{
                    toAttachmentConsumptionPayLoadRequest(payload)
                }
                else -> {
                    // Any other ConsumptionPayload subclass is rejected here, so a new payload
                    // kind needs its own branch and mapper.
                    throw IllegalArgumentException("ConsumptionPayLoad is not supported")
                }
            }
        }
        private fun toAttachmentConsumptionPayLoadRequest(payload:AttachmentDownloadPayLoad):AttachmentDownloadPayLoadRequest{
            return AttachmentDownloadPayLoadRequest(payload.attachmentId)
        }
        private fun toDownloadConsumptionPayLoadRequest(payload:DownloadConsumptionPayLoad):DownloadConsumptionPayLoadRequest{
            return DownloadConsumptionPayLoadRequest(  payload.eventType.name,  payload.failureReason,  payload.platformType)
        }

        private fun toPlayConsumptionPayLoadRequest(payload:PlayConsumptionPayLoad):PlayConsumptionPayLoadRequest{
            // Arguments are passed by position, so their order must match the constructor; start
            // and end are both Long, so swapping them would still compile.
            return(PlayConsumptionPayLoadRequest(
                payload.start,payload.end,payload.speed,payload.videoId,payload.platformType,payload.isOffline,payload.isLast,payload.playedAt
            ))
        }
    }
}
