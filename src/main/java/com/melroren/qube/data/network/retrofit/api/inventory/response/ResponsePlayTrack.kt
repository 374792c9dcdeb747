/*
 * Holds a play track's start and end values, read from JSON.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponsePlayTrack(
    @SerializedName("start") val start: Int,
    @SerializedName("end") val end: Int,
)
