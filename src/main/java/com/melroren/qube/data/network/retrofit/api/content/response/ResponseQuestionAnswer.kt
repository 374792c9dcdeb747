/*
 * Holds one answer to a question as Gson maps it from JSON, linked to its question by questionKey
 * and carrying a list of attached image records.
 */
package com.melroren.qube.data.network.retrofit.api.content.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

data class ResponseQuestionAnswer(
    @field:JsonFieldName("key") val key: String,
    @field:JsonFieldName("questionKey") val questionKey: String,
    @field:JsonFieldName("content") val content: String,
    @field:JsonFieldName("author") val author: String,
    @field:JsonFieldName("accountKey") val accountKey: String,
    @field:JsonFieldName("images") val images: List<Image>,
    @field:JsonFieldName("createdAt") val createdAt: Date,
    @field:JsonFieldName("updatedAt") val updatedAt: Date,
    @field:JsonFieldName("modifiedAt") val modifiedAt: Date?,
    @field:JsonFieldName("isModified") val isModified: Boolean,
) {

    /**
     * One attached image: size is a Long, so values beyond the Int range still fit, and url is
     * kept as the raw string from the response.
     */
    data class Image(
        @field:JsonFieldName("key") val key: String,
        @field:JsonFieldName("name") val name: String,
        @field:JsonFieldName("url") val url: String,
        @field:JsonFieldName("size") val size: Long,
    )

}
