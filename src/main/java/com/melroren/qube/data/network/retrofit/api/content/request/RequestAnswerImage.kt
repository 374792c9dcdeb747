/*
 * Image entry shared by the answer create and edit bodies.
 */
package com.melroren.qube.data.network.retrofit.api.content.request

import com.google.gson.annotations.SerializedName

/**
 * size is a Long, so byte counts above Int range fit.
 */
data class RequestAnswerImage(
    @SerializedName("key") val key : String,
    @SerializedName("name") val name : String,
    @SerializedName("url") val url : String,
    @SerializedName("size") val size : Long,
)
