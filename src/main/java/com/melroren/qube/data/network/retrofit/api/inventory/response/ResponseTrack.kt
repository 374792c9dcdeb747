/*
 * Holds a track's start and end values, mapped from JSON fields.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponseTrack(
    @SerializedName("start") val start: Int,
    @SerializedName("end") val end: Int,
)
