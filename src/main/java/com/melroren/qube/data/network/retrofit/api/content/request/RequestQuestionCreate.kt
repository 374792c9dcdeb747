/*
 * Gson request body for ContentAPI.createQuestion, with nested types for attached images and an
 * optional lesson reference.
 */
package com.melroren.qube.data.network.retrofit.api.content.request

import com.google.gson.annotations.SerializedName

/**
 * lesson is nullable, so a question can be built without one. images is non-null, so pass an empty
 * list when there are no images.
 */
data class RequestQuestionCreate(
    @SerializedName("content") val content : String,
    @SerializedName("klassId") val klassId : Long,
    @SerializedName("accountKey") val accountKey : String,
    @SerializedName("lesson") val lesson : QuestionLesson?,
    @SerializedName("images") val images: List<QuestionImage>,
) {

    /**
     * Has the same four fields as RequestAnswerImage but is a separate type, so neither can be
     * passed where the other is expected.
     */
    data class QuestionImage (
        @SerializedName("key") val key : String,
        @SerializedName("name") val name : String,
        @SerializedName("url") val url : String,
        @SerializedName("size") val size : Long
    )

    /**
     * Identifies a lesson by key and type, plus a Long location value.
     */
    data class QuestionLesson(
        @SerializedName("key") val key : String,
        @SerializedName("type") val type : String,
        @SerializedName("location") val location : Long
    )
}
