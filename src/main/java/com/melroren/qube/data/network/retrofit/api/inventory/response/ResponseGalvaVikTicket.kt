package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.klass.model.GalvaVikTicket
import he.b_2
import status.TicketStatus
import java.util.Date

data class ResponseGalvaVikTicket(

    @b_2("status")
    val status: String,

    @b_2("statusLabel")
    val statusLabel: String,

    @b_2("expiredAt")
    val expiredAt: Date?,
) {
    /**
     * valueOf needs status to match a TicketStatus constant name exactly; otherwise it throws
     * IllegalArgumentException.
     */
    fun toDomain(key: String): GalvaVikTicket {
        return GalvaVikTicket(
            key = key,
            status = TicketStatus.valueOf(status),
            statusLabel = statusLabel,
            expiredAt = expiredAt
        )
    }
}
