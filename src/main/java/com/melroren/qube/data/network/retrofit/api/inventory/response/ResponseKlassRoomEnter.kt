package com.melroren.qube.data.network.retrofit.api.inventory.response

import app.klass.model.KlassTicketToken
import com.google.gson.annotations.SerializedName as JsonFieldName

data class ResponseKlassRoomEnter(
    @[JsonFieldName("ticketToken")] val ticketToken: TicketToken
) {
    data class TicketToken(
        @[JsonFieldName("accessToken")] val accessToken: String,
        @[JsonFieldName("refreshToken")] val refreshToken: String
    ) {
        /**
         * Copies both token strings unchanged into the domain type, with no format or expiry
         * check.
         */
        fun toDomain() = KlassTicketToken(
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }
}
