/*
 * Gson request body that ContentAPI.createAnswer sends.
 */
package com.melroren.qube.data.network.retrofit.api.content.request

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings fix the JSON keys, so properties can be renamed without changing the
 * wire format.
 */
data class RequestAnswerCreate(
    @SerializedName("questionKey") val questionKey : String,
    @SerializedName("content") val content : String,
    @SerializedName("masterId") val masterId : Int,
    @SerializedName("images") val images: List<RequestAnswerImage>
)
