/*
 * Holds one consumption event: the ticket, account and lesson it concerns, the lesson and event
 * types, when it happened, and a typed payload. ConsumptionBuilder assembles it through chained
 * setters that each store one field and return the builder. toBuilder copies an existing record
 * back into a builder, so a few fields can be changed before rebuilding.
 */
package consumption

import java.util.Date
import lesson2.LessonType
import playback.payload.ConsumptionPayload

/**
 * The builder returns Consumption<ConsumptionPayload>, so a caller must cast to get T back.
 */
data class Consumption<T : ConsumptionPayload>(
    val ticketKey: String,
    val klassTicketAccessToken: String?,
    val accountKey: String,
    val lessonKey: String,
    val lessonType: LessonType,
    val eventType: EventType,
    val createdAt: Date,
    val payload: T,
) {
    /**
     * Every field starts null. Most are public vars and can be set directly as well as through the
     * setters, but ticketKey, accountKey and lessonKey can only be set through their setters.
     */
    class ConsumptionBuilder {
        private var ticketKey: String? = null
        var klassTicketAccessToken: String? = null
        private var accountKey: String? = null
        private var lessonKey: String? = null
        var lessonType: LessonType? = null
        var eventType: EventType? = null
        var createdAt: Date? = null
        var payload: ConsumptionPayload? = null
        fun setTicketKey(ticketKey: String) = apply {
            this.ticketKey = ticketKey
        }

        fun setAccountKey(accountKey: String) = apply {
            this.accountKey = accountKey
        }

        fun setLessonKey(lessonKey: String) = apply {
            this.lessonKey = lessonKey
        }

        fun setKlassTicketAccessToken(klassTicketAccessToken: String?) = apply {
            this.klassTicketAccessToken = klassTicketAccessToken
        }

        fun setLessonType(lessonType: LessonType) = apply {
            this.lessonType = lessonType
        }

        fun setEventType(eventType: EventType) = apply {
            this.eventType = eventType
        }

        fun setCreatedAt(createdAt: Date) = apply {
            this.createdAt = createdAt
        }

        fun setPayload(payload: ConsumptionPayload) = apply {
            this.payload = payload
        }

        /**
         * Only klassTicketAccessToken may be missing. The other fields are checked in turn, and
         * the first unset one throws IllegalArgumentException naming it. For example, a builder
         * lacking both accountKey and ticketKey reports accountKey.
         */
        fun build(): Consumption<ConsumptionPayload> {
            val accountKey = accountKey ?: throw IllegalArgumentException("accountKey is null")
            val lessonKey = lessonKey ?: throw IllegalArgumentException("lessonKey is null")
            val lessonType = lessonType ?: throw IllegalArgumentException("lessonType is null")
            val eventType = eventType ?: throw IllegalArgumentException("eventType is null")
            val createdAt = createdAt ?: throw IllegalArgumentException("createdAt is null")
            val payload = payload ?: throw IllegalArgumentException("payload is null")
            val ticketKey = ticketKey ?: throw IllegalArgumentException("ticketKey is null")
            return Consumption(
                ticketKey,
                klassTicketAccessToken,
                accountKey,
                lessonKey,
                lessonType,
                eventType,
                createdAt,
                payload
            )
        }
    }

    /**
     * Copies every field, so toBuilder().build() gives an equal record whose payload is typed as
     * ConsumptionPayload.
     */
    fun toBuilder(): ConsumptionBuilder {
        val builder = ConsumptionBuilder()
        builder.setTicketKey(ticketKey)
        builder.klassTicketAccessToken = klassTicketAccessToken
        builder.setAccountKey(accountKey)
        builder.setLessonKey(lessonKey)
        builder.lessonType = lessonType
        builder.eventType = eventType
        builder.createdAt = createdAt
        builder.payload = payload
        return builder
    }
}
