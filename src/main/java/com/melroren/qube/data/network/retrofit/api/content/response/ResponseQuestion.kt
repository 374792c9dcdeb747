/*
 * Holds one page of questions as Gson maps it from JSON: a list of question entries, plus a cursor
 * string for requesting the next page, which may be null.
 */
package com.melroren.qube.data.network.retrofit.api.content.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

data class ResponseQuestion(
    @field:JsonFieldName("content") val content: List<ResponseQuestionContent>,
    @field:JsonFieldName("nextCursor") val nextCursor: String?,
) {

    /**
     * Each JSON key is bound through the backing field, because Gson reads annotations on fields;
     * klassId, klassTitle and modifiedAt are the only nullable values here.
     */
    data class ResponseQuestionContent(
        @field:JsonFieldName("key") val key: String,
        @field:JsonFieldName("klassId") val klassId: Int?,
        @field:JsonFieldName("klassTitle") val klassTitle: String?,
        @field:JsonFieldName("content") val content: String,
        @field:JsonFieldName("author") val author: String,
        @field:JsonFieldName("isAnswered") val isAnswered: Boolean,
        @field:JsonFieldName("accountKey") val accountKey: String,
        @field:JsonFieldName("createdAt") val createdAt: Date,
        @field:JsonFieldName("updatedAt") val updatedAt: Date,
        @field:JsonFieldName("modifiedAt") val modifiedAt: Date?,
        @field:JsonFieldName("isModified") val isModified: Boolean,
    )

}
