/*
 * Holds the review response that Gson fills from one JSON object with four nested parts: tenant,
 * review, class and writer. The data classes have no mapping or checks of their own; equality and
 * copy come from the data class modifier.
 */
package com.melroren.qube.data.network.retrofit.api.content.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ResponseReview(
    @SerializedName("tenant") val tenant: Tenant,
    @SerializedName("review") val review: Review,
    @SerializedName("klass") val klass: Klass,
    @SerializedName("writer") val writer: Writer
) {
    data class Tenant(
        @SerializedName("tenantId") val tenantId: String,
        @SerializedName("tenantName") val tenantName: String
    )

    /**
     * tenantId appears both here and in Tenant, and nothing checks that the two match. rating is
     * kept as the raw Int with no range check.
     */
    data class Review(
        @SerializedName("tenantId") val tenantId: String,
        @SerializedName("key") val key: String,
        @SerializedName("title") val title: String,
        @SerializedName("contents") val contents: String,
        @SerializedName("rating") val rating: Int,
        @SerializedName("hasComment") val hasComment: Boolean,
        @SerializedName("createdAt") val createdAt: Date,
    )

    /**
     * The class id and masterId are strings here, while ResponseQuestionDetail reads klassId as a
     * nullable Int.
     */
    data class Klass(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("coverImage") val coverImage: String,
        @SerializedName("masterId") val masterId: String,
        @SerializedName("masterTitle") val masterTitle: String
    )

    /**
     * profileImage is non-nullable in Kotlin, so callers do not null-check it.
     */
    data class Writer(
        @SerializedName("id") val id: String,
        @SerializedName("displayName") val displayName: String,
        @SerializedName("profileImage") val profileImage: String
    )
}
