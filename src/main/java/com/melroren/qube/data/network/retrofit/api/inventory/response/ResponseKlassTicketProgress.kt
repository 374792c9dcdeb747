package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.ticket5.TicketProgressRate
import com.google.gson.annotations.SerializedName

/**
 * progressRate stays the server's string, and both durations pass through as Int with no unit
 * conversion.
 */
data class ResponseKlassTicketProgress(
    @SerializedName("progressRate")
    val progressRate: String,
    @SerializedName("totalDuration")
    val totalDuration: Int,
    @SerializedName("playedDuration")
    val playedDuration: Int
) {

    fun toDomain(): TicketProgressRate {
        return TicketProgressRate(
            progressRate = progressRate,
            totalDuration = totalDuration,
            playedDuration = playedDuration

        )
    }

}
