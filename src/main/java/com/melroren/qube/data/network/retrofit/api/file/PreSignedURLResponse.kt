/*
 * Gson model of the rest/file reply. Its snake_case JSON keys map onto camelCase properties, and
 * the presigned target is nested as its own object.
 */
package com.melroren.qube.data.network.retrofit.api.file

import com.google.gson.annotations.SerializedName

data class PreSignedURLResponse(
    @field:SerializedName("pre_signed_url") val preSignedUrl: PreSignedUrlItem,
    @field:SerializedName("filename") val fileName: String,
    @field:SerializedName("key") val key: String,
    @field:SerializedName("file_upload_url") val fileUploadUrl: String,
    @field:SerializedName("file_url") val fileUrl: String,
) {
    /**
     * Pairs the URL with a string-to-string map of fields, exactly as the server returns them.
     */
    data class PreSignedUrlItem(
        @field:SerializedName("url") val url: String,
        @field:SerializedName("fields") val fields: Map<String, String>,
    )
}
