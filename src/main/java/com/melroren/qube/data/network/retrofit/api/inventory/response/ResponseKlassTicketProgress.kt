package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.ticket5.TicketProgressRate
import he.b_2

data class ResponseKlassTicketProgress(
    @b_2("progressRate")
    val progressRate: String,
    @b_2("totalDuration")
    val totalDuration: Int,
    @b_2("playedDuration")
    val playedDuration: Int
) {

    /**
     * Copies all three values unchanged; progressRate stays a String and is not derived from the
     * durations.
     */
    fun toDomain(): TicketProgressRate {
        return TicketProgressRate(
            progressRate = progressRate,
            totalDuration = totalDuration,
            playedDuration = playedDuration

        )
    }

}
