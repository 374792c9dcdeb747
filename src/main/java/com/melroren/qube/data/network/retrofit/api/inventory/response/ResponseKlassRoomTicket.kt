package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.klass.model.KlassRoomTicket
import com.google.gson.annotations.SerializedName
import app.galsano.TicketStatus
import java.util.Date

data class ResponseKlassRoomTicket(

    @SerializedName("status")
    val status: String,

    @SerializedName("statusLabel")
    val statusLabel: String,

    @SerializedName("expiredAt")
    val expiredAt: Date?,
) {
    /**
     * Any status name that is not a TicketStatus constant maps to UNKNOWN.
     */
    fun toDomain(key: String): KlassRoomTicket {
        return KlassRoomTicket(
            key = key,
            status = try {
                TicketStatus.valueOf(status)
            } catch (error: IllegalArgumentException) {
                TicketStatus.UNKNOWN
            },
            statusLabel = statusLabel,
            expiredAt = expiredAt
        )
    }
}
