/*
 * Immutable record of one consumption event that links a ticket, account and lesson, with its
 * creation time and a free-form JSON payload.
 */
package app.offline.dto

import com.google.gson.JsonObject
import java.util.Date

data class ConsumptionDTO(
    @JvmField val key: String,
    @JvmField val ticketKey: String,
    @JvmField val accountKey: String,
    @JvmField val lessonKey: String,
    @JvmField val lessonType: String,
    @JvmField val eventType: String,
    @JvmField val createdAt: Date,
    @JvmField val payload: JsonObject,
) {

    companion object Factory {

    }

}
