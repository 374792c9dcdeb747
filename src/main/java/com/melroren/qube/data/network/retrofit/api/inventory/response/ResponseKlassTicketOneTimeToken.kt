/*
 * Holds the accessToken string Gson reads from a one-time token response.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponseKlassTicketOneTimeToken(

    @SerializedName("accessToken")
    val accessToken: String
)
