/*
 * Keeps the signed-cookie payload as a raw Gson JsonObject, leaving cookie names and values for
 * callers to read.
 */
package com.melroren.qube.data.network.retrofit.api.content.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ResponseVideoSignedCookieDto(
    @SerializedName(value = "cookies") val cookies: JsonObject
)
