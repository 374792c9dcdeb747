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
     * valueOf needs status to match a TicketStatus constant name exactly; otherwise it throws
     * IllegalArgumentException.
     */
    fun toDomain(key: String): KlassRoomTicket {
        return KlassRoomTicket(
            key = key,
            status = TicketStatus.valueOf(status),
            statusLabel = statusLabel,
            expiredAt = expiredAt
        )
    }
}
