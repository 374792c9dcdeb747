/*
 * Gson model of the minimum required Android version. Both fields arrive as strings, so any
 * numeric comparison needs parsing first.
 */
package com.melroren.qube.data.network.retrofit.api.hub.response

import com.google.gson.annotations.SerializedName

data class ResponseVersion(
    @field:SerializedName("requiredVersion") val requiredVersion: String,
    @field:SerializedName("versionCode") val versionCode: String,
)
