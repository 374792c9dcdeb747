/*
 * Gson-mapped error body with a nullable code and message, plus a free-form JSON data element
 * defaulting to null.
 */
package com.melroren.qube.data.network.retrofit.intercepter.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: JsonElement? = null
)
