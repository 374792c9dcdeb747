package com.melroren.qube.data.network.retrofit.api.content.request

import com.google.gson.annotations.SerializedName

/**
 * The question key travels in the path; the body has the same shape as RequestQuestionCreate's content, images and
 * lesson.
 */
data class RequestQuestionEdit(
    @SerializedName("content") val description: String,
    @SerializedName("images") val thumbnails: List<Image>,
    @SerializedName("lesson") val lesson: Lesson?,
) {
    data class Image(
        @SerializedName("key") val key: String,
        @SerializedName("name") val name: String,
        @SerializedName("url") val url: String,
        @SerializedName("size") val size: Long,
    )

    data class Lesson(
        @SerializedName("key") val key: String,
        @SerializedName("type") val type: String,
        @SerializedName("location") val number: Long,
    )
}
