/*
 * Gson request body for the rest/file POST. The @field: target puts each SerializedName on the
 * backing field, so the JSON keys match the names given.
 */
package com.melroren.qube.data.network.retrofit.api.file

import com.google.gson.annotations.SerializedName

data class PreSignedURLRequest(
    @field:SerializedName("tenantId") val tenantId: String,
    @field:SerializedName("accountKey") val accountKey: String,
    @field:SerializedName("fileName") val fileName: String,
    @field:SerializedName("mimeType") val mimeType: String,
    @field:SerializedName("visibility") val visibility: String,
)
