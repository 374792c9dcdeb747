/*
 * Gson maps the review-detail response onto these classes: the class the review belongs to, the
 * review's writer, the review itself and its comments. Each comment pairs its own Writer with its
 * own Review, so comments reuse the shapes of the main review. Gson fills every property from the
 * JSON key named in its annotation, so a Kotlin property can be renamed without changing the wire
 * format.
 */
package com.melroren.qube.data.network.retrofit.api.content.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ResponseReviewDetail(
    @SerializedName(value = "klass") val klass: Klass,
    @SerializedName(value = "writer") val writer: Writer,
    @SerializedName(value = "review") val review: Review,
    @SerializedName(value = "comments") val comments: List<Comment>
) {
    data class Klass(
        @SerializedName(value = "id") val id: String,
        @SerializedName(value = "title") val title: String,
        @SerializedName(value = "coverImage") val coverImage: String,
        @SerializedName(value = "masterId") val masterId: String,
        @SerializedName(value = "masterTitle") val masterTitle: String
    )

    data class Writer(
        @SerializedName(value = "key") val key: String,
        @SerializedName(value = "displayName") val displayName: String,
        @SerializedName(value = "profileImage") val profileImage: String
    )

    /**
     * modifiedAt is the only nullable field here. hasComment is a flag sent by the server and does
     * not have to match the size of the comments list.
     */
    data class Review(
        @SerializedName(value = "tenantId") val tenantId: String,
        @SerializedName(value = "key") val key: String,
        @SerializedName(value = "title") val title: String,
        @SerializedName(value = "contents") val contents: String,
        @SerializedName(value = "rating") val rating: Int,
        @SerializedName(value = "hasComment") val hasComment: Boolean,
        @SerializedName(value = "consistencyKey") val consistencyKey: String,
        @SerializedName(value = "createdAt") val createdAt: Date,
        @SerializedName(value = "modifiedAt") val modifiedAt: Date?
    )

    /**
     * Comment reuses Writer and Review, so changing either class changes the main review and every
     * comment at once.
     */
    data class Comment(
        @SerializedName(value = "writer") val writer: Writer,
        @SerializedName(value = "review") val review: Review
    )
}
