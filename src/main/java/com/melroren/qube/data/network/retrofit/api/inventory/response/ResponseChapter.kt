/*
 * Gson models for a chapter payload: a chapter key and its lessons, each with a raw JSON content
 * object, a list of attachments and a consumption record. The @field: target puts each JSON key on
 * the backing field that Gson reads, so property names can differ from keys, as key does for
 * chapterKey.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.google.gson.JsonObject as AccountAttribute

data class ResponseChapter(
    @field:JsonFieldName("chapterKey") val key: String,
    @field:JsonFieldName("lessons") val lessons: List<ResponseLesson>
){
    /**
     * content stays an untyped AccountAttribute, so its shape is not checked at parse time;
     * consumption is the only nullable field, so a lesson can arrive without one.
     */
    data class ResponseLesson(
        @field:JsonFieldName("key") val key: String,
        @field:JsonFieldName("title") val title: String,
        @field:JsonFieldName("type") val type: String,
        @field:JsonFieldName("typeLabel") val typeLabel: String,
        @field:JsonFieldName("content") val content: AccountAttribute,
        @field:JsonFieldName("attachments") val attachments: List<ResponseAttachment>,
        @field:JsonFieldName("consumption") val consumption: Consumption?
    ){
        data class ResponseAttachment(
            @field:JsonFieldName("title") val title: String,
            @field:JsonFieldName("cdn") val cdn: String,
            @field:JsonFieldName("id") val id: String
        )

        /**
         * Holds the status pair and the progress fields together in one object, where
         * ResponseConsumption splits them into two classes.
         */
        data class Consumption(
            @field:JsonFieldName("status") val status: String,
            @field:JsonFieldName("statusLabel") val label: String,
            @field:JsonFieldName("progressStatus") val progressStatus: String,
            @field:JsonFieldName("progressStatusLabel") val progressLabel: String,
            @field:JsonFieldName("playedDuration") val playedDuration: Int,
            @field:JsonFieldName("totalDuration") val totalDuration: Int,
            @field:JsonFieldName("progressRate") val progressRate: String
        )
    }

}
