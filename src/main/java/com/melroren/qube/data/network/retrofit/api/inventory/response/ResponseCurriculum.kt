/*
 * Models the curriculum JSON that Gson reads for Retrofit: one outer class for the response, with
 * a nested data class for each nested JSON object it holds. Each property is bound to its JSON key
 * through the aliased SerializedName annotation, so a Kotlin name can differ from its key, as
 * klassCoverImage does.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Data class for curriculum response model used in Retrofit operation
 */
data class ResponseCurriculum(
    @JsonFieldName("klassId") val klassId: Long,
    @JsonFieldName("klassTitle") val klassTitle: String,
    @JsonFieldName("klassCoverImageUrl") val klassCoverImage: String,
    @JsonFieldName("productPackage") val productPackage: ResponseCurriculumProductPackage?,
    @JsonFieldName("lessonCount") val lessonCount: Int,
    @JsonFieldName("duration") val duration: Long,
    @JsonFieldName("chapters") val chapters: List<ResponseCurriculumChapter>,
    @JsonFieldName("recentData") val recentData: ResponseCurriculumRecentData,
    @JsonFieldName("klassConfiguration") val klassConfiguration: Boolean,
    @JsonFieldName("configuration") val configuration: ResponseCurriculumKlassConfiguration
) {

    /**
     * The only nested object the outer class declares nullable, so productPackage may be absent or
     * null.
     */
    data class ResponseCurriculumProductPackage(
        @JsonFieldName("key") val key: String,
        @JsonFieldName("title") val title: String
    )

    /**
     * One element of the chapters list; duration is numeric, while durationTime is a separate
     * string field.
     */
    data class ResponseCurriculumChapter(
        @JsonFieldName("key") val key: String,
        @JsonFieldName("order") val order: Int,
        @JsonFieldName("title") val title: String,
        @JsonFieldName("duration") val duration: Long,
        @JsonFieldName("durationTime") val durationTime: String,
        @JsonFieldName("count") val count: Int
    )

    /**
     * Gives the chapter key and lesson key for playback, plus a Long videoStartAt.
     */
    data class ResponseCurriculumRecentData(
        @JsonFieldName("chapterKey") val chapterKey: String,
        @JsonFieldName("lessonKey") val lessonKey: String,
        @JsonFieldName("videoStartAt") val videoStartAt: Long
    )

    /**
     * Read from the configuration object; the outer klassConfiguration Boolean is a different JSON
     * key.
     */
    data class ResponseCurriculumKlassConfiguration(
        @JsonFieldName("usePlaybackRates") val usePlaybackRates: Boolean,
        @JsonFieldName("shouldCheckPlayability") val shouldCheckPlayability: Boolean
    )
}
