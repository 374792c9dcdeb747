/*
 * Maps one lesson's summary JSON onto Kotlin fields by their Gson names.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponseLessonSummary(
    @SerializedName("lessonKey") val key: String,
    @SerializedName("title") val title: String,
    @SerializedName("chapter") val chapter: String,
    @SerializedName("duration") val duration: Int
)
